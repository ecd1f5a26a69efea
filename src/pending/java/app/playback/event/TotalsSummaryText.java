/*
 * Keeps a milestone, a location, a PlayerItem and two long totals, and on each invoke builds a
 * multi-line summary of the milestone's class and stage names, the location, and both totals
 * passed through formatTime.
 */
package app.playback.event;

public final class TotalsSummaryText implements p6.a_2 {

    public final Milestone event;
    public final PlayerItem formatter;
    public final long groupTotal;
    public final String location;
    public final long total;
    @Override
    public final Object invoke() {
        // The text is rebuilt from the final fields on every call; the newlines and leading spaces
        // inside the literals become part of the string.
        return x6.n_2.I(this.event.className + " " + this.event.stageName + " at " + this.location + ",\n                            Group Total : " + this.formatter.formatTime(this.groupTotal) + " ; \n                            Total : " + this.formatter.formatTime(this.total) + "\n                        ");
    }

    public TotalsSummaryText(Milestone milestone, String location, PlayerItem playerItem, long groupTotal, long total) {
        this.event = milestone;
        this.location = location;
        this.formatter = playerItem;
        this.groupTotal = groupTotal;
        this.total = total;
    }
}
