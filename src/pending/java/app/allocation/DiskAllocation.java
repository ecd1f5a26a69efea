/*
 * Holds one allocation-sized slot of the pool's temp file, with its bytes either in memory or in
 * the file. While on disk, data is the shared empty array. restoreFromDisk loads size bytes from
 * position, and spillToDisk writes them back or simply drops them, returning to the on-disk state.
 * getOffset is always 0, so the array is used from its start.
 */
package app.allocation;

import app.util.LibUtil;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class DiskAllocation implements Allocation {
  public final long position;
  public final int size;
  public RandomAccessFile file;
  public boolean onDisk;
  public byte[] data;

  public static final byte[] EMPTY = new byte[0];

  public DiskAllocation(RandomAccessFile file, long position, int size) {
    this.file = file;
    this.position = position;
    this.size = size;
    this.data = EMPTY;
    this.onDisk = true;
  }

  @Override
  public byte[] getData() {
    return data;
  }

  @Override
  public int getOffset() {
    return 0;
  }

  /**
   * Returns true only on the move from memory to disk; when isRecycle is false the bytes are
   * dropped without being written. On IOException it logs and returns false, and the data stays in
   * memory.
   */
  public boolean spillToDisk(boolean isRecycle) {
    long filePosition = position;
    try {
      if (!onDisk) {
        if (isRecycle) {
          file.seek(filePosition);
          file.write(data);
        }
        data = EMPTY;
        onDisk = true;
        return true;
      }
      return false;
    } catch (IOException ioe) {
      LibUtil.logWarning(
          "Failed to save allocation to disk. position: " + filePosition, ioe);
    }
    return false;
  }

  /**
   * Returns true only when it loaded from the file. It returns false if the data was already in
   * memory. On IOException it logs and returns false, leaving the data on disk.
   */
  public boolean restoreFromDisk() {
    long position = this.position;
    try {
      if (onDisk) {
        file.seek(position);
        byte[] restored = new byte[size];
        file.read(restored);
        data = restored;
        onDisk = false;
        return true;
      }
      return false;
    } catch (IOException ioe) {
      LibUtil.logWarning(
          "Failed to restore allocation from disk. position: " + position, ioe);
    }
    return false;
  }
}
