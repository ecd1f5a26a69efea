package speedcontrol;

import q0.o0_2;

/** Gives the starting speed before a time window, the ending speed after it, and the last given speed within it. */
public final class ClampedSpeedProvider implements o0_2 {

    public final float startingSpeed;
    public final float endingSpeed;
    public final long startTimeUs;
    public final long endTimeUs;
    public float currentSpeed;

    /**
     * Creates a provider that uses {@code startingSpeed} before {@code startTimeUs} and 
     * {@code endingSpeed} after {@code endTimeUs}.
     *
     * @param startingSpeed playback speed to use before the time window.
     * @param endingSpeed playback speed to use after the time window ends.
     * @param startTimeUs timestamp of the start of the time window.
     * @param endTimeUs timestamp of the end of the time window.
     */
    public ClampedSpeedProvider(
            float startingSpeed, float endingSpeed, long startTimeUs, long endTimeUs) {
        this.startingSpeed = startingSpeed;
        this.endingSpeed = endingSpeed;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Starts at startingSpeed so that a first call inside the window returns it.
        currentSpeed = startingSpeed;
    }

    @Override
    public final float G(long mediaTimeUs) {
        // Both bounds are inclusive, and inside the window the last speed is kept. With a window
        // of 10–15, times 5, 20 and 12 return startingSpeed, endingSpeed, then endingSpeed again.
        if (mediaTimeUs < startTimeUs) {
            currentSpeed = startingSpeed;
        } else if (mediaTimeUs > endTimeUs) {
            currentSpeed = endingSpeed;
        }
        return currentSpeed;
    }
}
