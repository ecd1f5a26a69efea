/*
 * Holds the spill directory and usage ratio; AllocationPool fills in and later clears the temp
 * file and its random-access handle.
 */
package app.allocation;

import java.io.File;
import java.io.RandomAccessFile;

public final class DiskStore {
  public final float maxUsageRatio;
  public final File directory;
  public RandomAccessFile tempAccess;
  public File tempFile;

  public DiskStore(File directory, float threshhold) {
    this.directory = directory;
    this.maxUsageRatio = threshhold;
  }
}
