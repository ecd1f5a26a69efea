/*
 * Matches the pool's spill files, whose names start with exo-alloc- and end with -mem.
 */
package app.allocation;

import java.io.File;
import java.io.FilenameFilter;

public final class AllocFileFilter implements FilenameFilter {
  @Override
  public final boolean accept(File file, String name) {
    return name.startsWith("exo-alloc-") && name.endsWith("-mem");
  }
}
