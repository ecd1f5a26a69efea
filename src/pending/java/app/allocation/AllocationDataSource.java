/*
 * Buffers an upstream source's bytes in a chain of pool allocations and replays them as a data
 * source. copyFromUpstream reads the upstream into the chain. read then drains it from head while
 * head advances. close recycles every node starting from releaseCursor, which stays at the first
 * node. read, open's size count and close all lock the pool object, so they exclude the pool's
 * synchronized methods; once closed, the copy cannot be opened again.
 */
package app.allocation;

import static app.util.LibUtil.checkNotNull;
import static app.util.LibUtil.checkState;

import android.net.Uri;

import app.datasource.BaseDataSource;
import app.datasource.DataSource;
import app.datasource.DataSpec;
import app.matrix.MatrixHolder;
import app.support.AdapterHelper;
import runtime.tasks.CancelSignal;

import java.io.IOException;

public final class AllocationDataSource extends BaseDataSource {
  public Uri uri;
  public final AllocationPool allocator;
  public boolean opened;

  /**
   * head moves forward as read drains nodes; releaseCursor keeps the chain start so close can
   * return every allocation, read or not.
   */
  public MatrixHolder head;
  public MatrixHolder releaseCursor;

  public AllocationDataSource(AllocationPool allocator, MatrixHolder head) {
    super(false);
    this.allocator = allocator;
    this.head = head;
    this.releaseCursor = head;
  }

  public static AllocationDataSource copyFromUpstream(
      DataSource upstream, long maxBytes, AllocationPool allocator, CancelSignal cancellation)
      throws IOException {
    checkNotNull(upstream.getUri(), "upstream datasource is not open.");
    final AllocationDataSource copy =
        new AllocationDataSource(allocator, new MatrixHolder(allocator.allocate()));
    try {
      MatrixHolder out = copy.head;
      // The transfer buffer matches the first allocation's array length, so one upstream read
      // never exceeds one node's capacity.
      final byte[] transferBuffer = new byte[((Allocation) out.allocation).getData().length];
      long totalRead = 0;
      int transferred;
      do {
        // Asks for the smaller of a full buffer and the remaining budget; maxBytes of -1 means no
        // limit. With 64-byte allocations and maxBytes 100, the reads ask for 64 and then 36.
        transferred =
            upstream.read(
                transferBuffer,
                0,
                (int)
                    Math.min(
                        transferBuffer.length,
                        maxBytes == -1 ? Long.MAX_VALUE : maxBytes - totalRead));
        if (transferred != -1 && !cancellation.get()) {
          totalRead += (long) transferred;
          int offset = 0;
          do {
            if (out == null) {
              break;
            }
            // Chain a new node once the current allocation is full.
            Allocation current = (Allocation) out.allocation;
            if (current.getData().length - current.getOffset() - out.written == 0) {
              MatrixHolder next = new MatrixHolder(allocator.allocate());
              out.next = next;
              out = next;
            }
            Allocation target = (Allocation) out.allocation;
            int position = target.getOffset() + out.written;
            // Copies only what fits in the current node; e.g. 36 bytes arriving at a node with 10
            // free copy 10 there, then a new node takes the other 26.
            int length =
                Math.min(
                    transferred - offset,
                    target.getData().length - target.getOffset() - out.written);
            System.arraycopy(
                transferBuffer, offset, target.getData(), position, length);
            offset += length;
            out.written += length;
          } while (transferred - offset != 0);
        }
      } while ((maxBytes == -1 || maxBytes != totalRead)
          && transferred != -1
          && !cancellation.get());
      copy.uri = upstream.getUri();
      copy.opened = true;
    } catch (IOException e) {
      // Any failure recycles the partial chain; non-IO errors are wrapped so callers only see
      // IOException, and the upstream is closed in every case.
      AdapterHelper.closeQuietly(copy);
      throw e;
    } catch (Throwable t) {
      AdapterHelper.closeQuietly(copy);
      throw new IOException(t);
    } finally {
      AdapterHelper.closeQuietly(upstream);
    }
    // A cancelled copy is recycled, and null is returned instead of a partial source.
    if (cancellation.get()) {
      AdapterHelper.closeQuietly(copy);
      return null;
    }
    return copy;
  }

  @Override
  public void close() {
    synchronized (allocator) {
      // Walks from releaseCursor to the end, giving every allocation back; clearing head makes
      // later open calls fail.
      while (releaseCursor != null) {
        allocator.recycle((Allocation) releaseCursor.allocation);
        releaseCursor = (MatrixHolder) releaseCursor.next;
      }
      opened = false;
      uri = null;
      head = null;
    }
  }

  @Override
  public long open(DataSpec dataSpec) {
    // Requires a completed copy that has not been closed and a spec naming the uri it was copied
    // from; returns the unread bytes summed over all nodes.
    checkState("dataSource was already consumed.", opened);
    checkNotNull(head, "dataSource was already consumed.");
    checkState(
        "dataSource was opened for a different uri.", dataSpec.uri.equals(uri));
    long total = 0;
    synchronized (allocator) {
      MatrixHolder current = head;
      while (current != null) {
        total += (long) Math.max(0, current.written - current.consumed);
        current = (MatrixHolder) current.next;
      }
    }
    return total;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) {
    if (length == 0) {
      return 0;
    }
    synchronized (allocator) {
      // Returns -1 as end of data when the head node has nothing unread.
      if (head == null || Math.max(0, head.written - head.consumed) == 0) {
        return -1;
      }

      int produced = 0;
      while (head != null) {
        // The loop ends when length is used up or the last node is drained, because head stays on
        // the last node and read then becomes 0.
        int read = Math.min(Math.max(0, head.written - head.consumed), length);
        if (read == 0) {
          return produced;
        }
        final Allocation allocation = (Allocation) head.allocation;
        final byte[] data = allocation.getData();
        System.arraycopy(data, allocation.getOffset() + head.consumed, buffer, offset, read);
        offset += read;
        length -= read;
        produced += read;
        head.consumed += read;
        if (Math.max(0, head.written - head.consumed) == 0) {
          final MatrixHolder next = (MatrixHolder) head.next;
          // head advances only when a next node exists, so a drained last node stays as head and
          // the following call returns -1.
          if (next != null) {
            head = next;
          }
        }
      }

      return produced;
    }
  }
}
