/*
 * Hands out fixed-size allocations from a stack of pooled ones, creating new ones when the stack
 * is empty. It can back allocations with a temp file so their bytes live on disk instead of the
 * heap. allocate pops or creates, recycle pushes back, and trimToTarget drops pooled entries above
 * the target while returning freed file offsets for reuse. release spills disk-backed bytes and
 * restoreBytes loads them, both updating diskCount and timing counters. Once deleteDiskFile clears
 * diskFile, every later allocation is a plain byte array.
 */
package app.allocation;

import static app.util.LibUtil.checkArgument;

import android.os.StatFs;

import app.util.ChannelMaskUtil;
import app.util.LibUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * Most methods of this pool are synchronized. {@link #createAllocation createAllocation} and
 * {@link #ensureFileChannel ensureFileChannel} are called from synchronized methods, {@link
 * #deleteDiskFile deleteDiskFile} from the constructor.
 */
public final class AllocationPool {
  public final boolean recycle;
  public final int allocationSize;
  public final byte[] sentinel;
  /**
   * File offsets freed by trimToTarget; createAllocation takes the smallest one first.
   */
  public final TreeSet freeDiskOffsets = new TreeSet<Integer>();
  public long spillCount = 0;
  public int targetSize;
  public long restoreNanos = 0;
  public long restoreCount = 0;
  public DiskStore diskFile;
  public long spillNanos = 0;
  public int pooledCount;
  public int outstandingCount;
  /**
   * Stack of pooled allocations: slots below pooledCount are filled and the rest are null, while
   * outstandingCount counts allocations handed out and not yet recycled.
   */
  public Allocation[] pool;
  public int diskCount;
  public int nextDiskOffset;

  public AllocationPool(int allocationSize, DiskStore diskStore) {
    checkArgument(allocationSize > 0);
    this.recycle = true;
    this.allocationSize = allocationSize;
    pooledCount = 0;
    pool = new Allocation[100];
    this.sentinel = null;
    if (diskStore != null) {
      File cacheDir = diskStore.directory;
      try {
        // Leftover spill files in the directory are deleted first; a refused delete is ignored so
        // setup continues.
        File[] oldFiles = cacheDir.listFiles(new AllocFileFilter());
        if (oldFiles != null) {
          for (File oldFile : oldFiles) {
            if (oldFile != null) {
              try {
                oldFile.delete();
              } catch (SecurityException swallowed) {
              }
            }
          }
        }
        diskStore.tempFile = File.createTempFile("exo-alloc-", "-mem", cacheDir);
        diskStore.tempFile.deleteOnExit();
        diskStore.tempAccess = new RandomAccessFile(diskStore.tempFile, "rw");
        this.diskFile = diskStore;
      } catch (IOException ioe) {
        LibUtil.logError("Failed to setup cache: " + cacheDir.getAbsolutePath(), ioe);
        this.diskFile = diskStore;
        deleteDiskFile();
      }
    }
  }

  public final synchronized Allocation allocate() {
    outstandingCount++;
    final Allocation allocation;
    // Reuses the most recently recycled allocation and nulls its slot so the array keeps no stale
    // reference.
    if (pooledCount > 0) {
      allocation = pool[--pooledCount];
      pool[pooledCount] = null;
      return allocation;
    } else {
      allocation = createAllocation();
      // A new DiskAllocation starts marked on disk, so this release finds nothing to spill.
      release(allocation, false);
      // Growing only at creation, when the stack is empty, keeps the array at least as long as the
      // number of allocations in existence, so recycle's push has room. For example, the 101st
      // outstanding allocation doubles 100 slots to 200.
      if (outstandingCount > pool.length) {
        pool = Arrays.copyOf(pool, 2 * pool.length);
      }
      return allocation;
    }
  }

  public final Allocation createAllocation() {
    RandomAccessFile file = diskFile != null ? diskFile.tempAccess : null;
    if (file != null) {
      final DiskStore cache;
      if ((cache = this.diskFile) != null) {
        File dir;
        if ((dir = cache.tempFile) != null) {
          final long used = getAvailableBytes();
          final long total = getDiskBytes();
          final long available = used + total;

          // Share of bytes not on disk: with 600 in memory and 400 on disk it is 60 percent, or 0
          // if both are 0. A file-backed allocation is made only when this share is at least
          // maxUsageRatio.
          final float percentAvailable =
              available == 0 ? 0.0f : (100.0f * ((float) used)) / ((float) available);

          final boolean overThreshhold = percentAvailable < cache.maxUsageRatio;

          if (!overThreshhold) {
            StatFs stats = new StatFs(dir.getPath());
            long block = stats.getBlockSizeLong();
            long freeBlocks = stats.getAvailableBlocksLong();
            long now = freeBlocks * block;
            long available1 = Math.min(now, Long.MAX_VALUE);
            // Keep at least 50 MiB of the disk free.
            long min = available1 - 52428800;
            // The new slot must also end below both the free-space margin and the int range of
            // offsets; with 100 MiB free, slots may reach only 50 MiB.
            if ((long) nextDiskOffset + allocationSize <= Math.min(min, Integer.MAX_VALUE)) {
              // Freed offsets are reused before the file is extended; only a fresh slot advances
              // nextDiskOffset, and diskCount grows either way.
              Integer position = (Integer) freeDiskOffsets.pollFirst();

              final DiskAllocation last;

              if (position != null) {
                last = new DiskAllocation(diskFile.tempAccess, position, allocationSize);
              } else {
                last = new DiskAllocation(diskFile.tempAccess, nextDiskOffset += allocationSize,
                    allocationSize);
              }

              diskCount += 1;
              return last;
            }
          }
        }
      }
    }
    return new ArrayAllocation(new byte[allocationSize], 0);
  }

  public final void ensureFileChannel(RandomAccessFile file, DiskAllocation last) {
    if (diskFile == null || diskFile.tempAccess == null) {
      return;
    }

    try {
      // An invalid descriptor is replaced by reopening the same temp file, and the allocation is
      // pointed at the current handle; an IOException leaves the allocation's handle as it was.
      if (!file.getFD().valid()) {
        LibUtil.logWarning("Allocator file channel is invalid. Refreshing file channel descriptor.");
        diskFile.tempAccess = new RandomAccessFile(diskFile.tempFile, "rw");
      }
      last.file = diskFile.tempAccess;
    } catch (IOException swallowed) {
    }
  }

  public final synchronized int getAllocatedBytes() {
    return outstandingCount * allocationSize;
  }

  public final synchronized int getDiskBytes() {
    if (diskFile == null || diskFile.tempAccess == null) {
      return 0;
    }
    return diskCount * allocationSize;
  }

  /**
   * Bytes in allocations not counted as on disk; without a usable store it reports only
   * outstanding bytes and leaves pooled ones out.
   */
  public final synchronized int getAvailableBytes() {
    if (diskFile == null || diskFile.tempAccess == null) {
      return getAllocatedBytes();
    }
    final int total = getTotalBytes();
    final int cachedBytes = diskCount * allocationSize;
    return total - cachedBytes;
  }

  public final synchronized int getTotalBytes() {
    return allocationSize * (outstandingCount + pooledCount);
  }

  /**
   * Spills a DiskAllocation: isRecycle chooses whether its bytes are written or just dropped. Only
   * writing spills are timed into spillNanos and spillCount, and diskCount grows whenever the
   * bytes actually left memory. Heap allocations are unaffected.
   */
  public final synchronized void release(Allocation allocation, boolean isRecycle) {
    if (diskFile != null && diskFile.tempAccess != null) {
      if (allocation instanceof DiskAllocation) {
        final DiskAllocation last = (DiskAllocation) allocation;
        final RandomAccessFile file = diskFile.tempAccess;
        ensureFileChannel(file, last);
        final long startTime = System.nanoTime();
        final boolean didSpill = last.spillToDisk(isRecycle);
        if (didSpill) {
          if (isRecycle) {
            spillNanos += System.nanoTime() - startTime;
            spillCount += 1;
          }
          diskCount += 1;
        }
      }
    }
  }

  /**
   * Pushes the allocation back without spilling it, then wakes every thread waiting on this pool's
   * monitor.
   */
  public final synchronized void recycle(Allocation allocation) {
    pool[pooledCount++] = allocation;
    outstandingCount--;
    notifyAll();
  }

  /**
   * Swallows close and delete failures, then nulls diskFile so every later call falls back to heap
   * allocations.
   */
  public final void deleteDiskFile() {
    if (diskFile != null) {
      if (diskFile.tempAccess != null) {
        try {
          diskFile.tempAccess.close();
        } catch (IOException swallowed) {
        }
      }
      diskFile.tempAccess = null;
      if (diskFile.tempFile != null) {
        try {
          diskFile.tempFile.delete();
        } catch (SecurityException swallowed) {
        }
      }
      diskFile.tempFile = null;
      diskFile = null;
    }
  }

  /**
   * recycle is always true, so this sets the target to zero, which trims only when the previous
   * target was larger.
   */
  public final synchronized void trim() {
    if (recycle) {
      setTargetSize(0);
    }
  }

  /**
   * Loads a DiskAllocation's bytes from the file before returning its array, timing a successful
   * load and lowering diskCount; for other allocations, or with no store, it just returns
   * getData().
   */
  public final synchronized byte[] restoreBytes(Allocation destination) {
    if (diskFile != null && diskFile.tempAccess != null) {
      if (destination instanceof DiskAllocation) {
        final DiskAllocation dest = (DiskAllocation) destination;
        final RandomAccessFile file = diskFile.tempAccess;
        ensureFileChannel(file, dest);

        final long startTime = System.nanoTime();
        final boolean restored = dest.restoreFromDisk();
        if (restored) {
          restoreNanos += System.nanoTime() - startTime;
          restoreCount += 1;
          diskCount -= 1;
        }
      }
    }
    return destination.getData();
  }

  public final synchronized void setTargetSize(int targetSize) {
    // Only a lower target trims: 4096 then 1024 trims, while 1024 then 4096 or a repeated value
    // does not.
    boolean trimOnReturn = targetSize < this.targetSize;
    this.targetSize = targetSize;
    if (trimOnReturn) {
      trimToTarget();
    }
  }

  public final synchronized void trimToTarget() {
    // Pooled entries to keep are the target rounded up to allocations, minus those outstanding,
    // and never below zero; if ceilDivide gives 4 and one allocation is outstanding, 3 are kept.
    int requiredAllocationCount = Math.max(0,
        ChannelMaskUtil.ceilDivide(targetSize, allocationSize) - outstandingCount);
    if (requiredAllocationCount >= pooledCount) {
      return;
    }
    if (sentinel != null) {
      int low = 0;
      int high = pooledCount - 1;
      while (low <= high) {
        final Allocation alloc = pool[low];
        if (restoreBytes(alloc) == sentinel) {
          ++low;
        } else {
          final Allocation alloc2 = pool[high];
          if (restoreBytes(alloc2) == sentinel) {
            pool[low++] = alloc2;
            pool[high--] = alloc;
          } else {
            --high;
          }
          release(alloc2, false);
        }
        release(alloc, false);
      }
      requiredAllocationCount = Math.max(requiredAllocationCount, low);
      if (requiredAllocationCount >= pooledCount) {
        return;
      }
    }
    // Entries past the kept count are dropped. A disk-backed one returns its offset to
    // freeDiskOffsets, is released without writing, and diskCount is adjusted.
    for (int i = requiredAllocationCount; i < pooledCount; i++) {
      final Allocation allocation = pool[i];

      if (allocation instanceof DiskAllocation) {
        freeDiskOffsets.add((int) ((DiskAllocation) allocation).position);
        release(allocation, false);
        diskCount--;
      }
      pool[i] = null;
    }
    pooledCount = requiredAllocationCount;
  }
}
