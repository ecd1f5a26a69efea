package extractor

import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.exoplayer.source.chunk.ChunkExtractor

/** The chunk extractors of DASH chunks: media3's bundled ones (which set their own extractor flags; [flags] is kept as given). */
class ChunkExtractors(val flags: Int) : ChunkExtractor.Factory by BundledChunkExtractor.Factory()
