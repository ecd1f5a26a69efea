/*
 * Wraps a media3 Extractor for a still-image format and forwards init, sniff, read and seek to it
 * unchanged. The constructor chosen fixes both the format code and the delegate, and the format
 * later decides whether release() reaches the delegate.
 */
package imagecodec;

import R0.D_2;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

import g4.E;
import g4.G_2;
import g4.W_2;

import java.io.IOException;
import java.util.List;

public final class ImageExtractor implements Extractor {
    // 0 = BMP, 1 = PNG, 2 = JPEG
    public final int format;
    public final Extractor extractor;

    /**
     * Format 1 builds the PNG delegate; every other value, 0 included, builds the BMP one.
     */
    public ImageExtractor(int format, byte marker) {
        this.format = format;
        switch (format) {
            case 1:
                this.extractor = new D_2("image/png", 35152, 2);
                return;
            default:
                this.extractor = new D_2("image/bmp", 16973, 2);
                return;
        }
    }

    /**
     * Always records format 2; bit 0 of mask picks the JPEG delegate, e.g. mask 3 gives JPEG and
     * mask 2 gives Z0.a_2.
     */
    public ImageExtractor(int mask) {
        format = 2;
        if ((mask & 1) != 0) {
            // JPEG magic bytes: FF D8
            extractor = new D_2("image/jpeg", 65496, 2);
        } else {
            extractor = new Z0.a_2();
        }
    }

    @Override
    public Extractor getUnderlyingImplementation() {
        // Reports the wrapper itself, not the delegate, as the underlying implementation.
        return this;
    }

    @Override
    public void init(ExtractorOutput output) {
        extractor.init(output);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return extractor.sniff(input);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return extractor.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        // only the JPEG variant releases its delegate
        switch (format) {
            case 0:
            case 1:
                break;
            default:
                extractor.release();
                break;
        }
    }

    @Override
    public List getSniffFailureDetails() {
        E ignored = G_2.q;
        // The result is the static W_2.t whatever the delegate.
        return W_2.t;
    }
}
