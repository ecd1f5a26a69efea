/*
 * Callbacks for transfer counts and written-byte bandwidth reported by allocation code.
 */
package app.allocation;

public interface AllocationListener {
  void onTransfer(int outstanding, long bytesTransferred, long bytesAllocated);
  void onBytesWritten(long bandwidth);
}
