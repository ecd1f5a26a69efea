/*
 * Contract for reporting allocated and transferred byte counts, registering listeners with their
 * Handlers, and returning a statistics snapshot.
 */
package app.allocation;

import android.os.Handler;

import app.datasource.StatsSnapshot;

public interface AllocationStats {
  long getBytesAllocated();
  long getBytesTransferred();

  void addListener(Handler handler, AllocationListener listener);
  void removeListener(AllocationListener listener);

  StatsSnapshot getStatistics();
}
