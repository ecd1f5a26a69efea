/*
 * Decodes base64 SCTE-35 splice_info_section payloads into typed message objects by reading the
 * bits in order through one BitField.Parser cursor. getScteMessage wraps parseScte35Message, which
 * reads the fixed section header, then one splice command, then the splice descriptor loop, then
 * the CRC. Every parse helper shares that cursor, so each one must consume exactly its field
 * widths in order, or every later field is misread. Descriptor helpers return the byte counts they
 * consumed, which the loop uses to count down the bytes still to read. Any exception thrown along
 * the way is turned into a null result.
 */
package com.sky.core.player.sdk.scte35.internal

import com.sky.core.player.addon.common.util.ResourcePool
import logging.createTag

import com.sky.core.player.sdk.addon.scte35Parser.Base64DecoderImpl
import com.sky.core.player.sdk.addon.scte35Parser.BitField
import com.sky.core.player.sdk.scte35.AbstractScte35Message
import com.sky.core.player.sdk.scte35.AvailDescriptor
import com.sky.core.player.sdk.scte35.Component
import com.sky.core.player.sdk.scte35.DtmfDescriptor
import com.sky.core.player.sdk.scte35.MpegTime
import com.sky.core.player.sdk.scte35.SCTE35AdvertData
import com.sky.core.player.sdk.scte35.SegmentationDescriptor
import com.sky.core.player.sdk.scte35.SegmentationTypeId
import com.sky.core.player.sdk.scte35.SegmentationUpid
import com.sky.core.player.sdk.scte35.SpliceInfoSection
import com.sky.core.player.sdk.scte35.SpliceInsert
import com.sky.core.player.sdk.scte35.SpliceInsertMessage
import com.sky.core.player.sdk.scte35.SpliceNullMessage
import com.sky.core.player.sdk.scte35.SpliceTime
import com.sky.core.player.sdk.scte35.TimeSignalMessage

import java.util.Locale

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Parses SCTE-35 messages encoded in base64 and provides typed resource objects for each supported message format.
 */
internal class Scte35MessageParser() {
    /**
     * Base64 decoder handed to BitField.valueOfBase64 for each incoming signal.
     */
    private val decoder = Base64DecoderImpl()
    private val log = this.createTag(null)

    /**
     * Field widths from the SCTE-35 bit syntax, plus the numeric codes of splice command types and
     * splice descriptor tags that the parser switches on.
     */
    companion object {
        const val BITS_PER_BYTE = 8
        const val BYTE_MASK = 0xFF
        const val RADIX_BIN = 2

        private const val RADIX_DEC = 10
        private const val RADIX_HEX = 16

        private const val HEX_DIGIT_PER_BYTE = 2

        private const val INVALID_VALUE = -1
        private const val RESERVED_2_BITS = 2
        private const val RESERVED_4_BITS = 4
        private const val RESERVED_5_BITS = 5
        private const val RESERVED_6_BITS = 6
        private const val RESERVED_7_BITS = 7
        private const val RESERVED_5_BYTES = 5
        private const val SECTION_LENGTH_IN_BITS = 12
        private const val ENCRYPTION_ALGORITHM_IN_BITS = 6
        private const val PTS_ADJUSTMENT_IN_BITS = 33
        private const val TIER_IN_BITS = 12
        private const val SPLICE_COMMAND_LENGTH_IN_BITS = 12
        private const val SPLICE_DESCRIPTOR_LOOP_LENGTH_IN_BITS = 16
        private const val CRC32_IN_BITS = 32
        private const val PTS_TIME_IN_BITS = 33
        private const val SPLICE_EVENT_ID_IN_BITS = 32
        private const val IDENTIFIER_IN_BITS = 32
        private const val DTMF_COUNT_IN_BITS = 3
        private const val COMPONENT_LENGTH_IN_BYTES = 6
        private const val SEGMENTATION_EVENT_ID_IN_BITS = 32
        private const val DEVICE_RESTRICTIONS_IN_BITS = 2
        private const val UNIQUE_PROGRAM_ID_IN_BITS = 16
        private const val AVAIL_DESCRIPTOR_LENGTH_IN_BYTES = 9
        private const val PROVIDER_AVAIL_ID_IN_BITS = 32
        // splice_command_type codes compared against the command type byte read from the header.
        private const val SPLICE_NULL = 0
        private const val SPLICE_SCHEDULE = 4
        private const val SPLICE_INSERT = 5
        private const val TIME_SIGNAL = 6
        private const val BANDWIDTH_RESERVATION = 7
        // splice_descriptor_tag codes selecting the descriptor parser inside the descriptor loop.
        private const val AVAIL_DESCRIPTOR = 0
        private const val DTMF_DESCRIPTOR = 1
        private const val SEGMENTATION_DESCRIPTOR = 2
        private const val SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES = 4
        private const val SEG_UPID_TYPE_MPU_SIGNAL_ID_IN_BYTES = 16
    }

    /**
     * Parses an SCTE message of unknown type from a base64-encoded string.
     * Invalid or bad packets will return 'null'.
     * @param scteSignal a base64-encoded SCTE message
     * @return the parsed message, such as a SpliceNullMessage, SpliceInsertMessage or TimeSignalMessage, or null
     */
    internal fun getScteMessage(scteSignal: String): AbstractScte35Message? {
        // Any exception, whether from bad base64, reading past the data, a bad index or an
        // unsupported command or descriptor type, yields null rather than a partial message.
        try {
            return parseScte35Message(BitField.valueOfBase64(scteSignal, decoder).parser())
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Builds an unsigned decimal string from big-endian bytes. For example, [0x01, 0x00] gives the
     * bit string 0000000100000000, and the value 256.
     */
    private fun parseBytesAsNumber(signalIdBytes: ByteArray): String {
        //Extract binary representation and reverse it to out binary.
        var binaryType = StringBuilder() //full result
        for (byte in signalIdBytes) {
            val binOfSingleByte = byte.toUByte().toString(2).padStart(8, '0')
            binaryType.append(binOfSingleByte)
        }
        // After reversal, character index j holds the bit of weight 2^j, so the loop below can set
        // bit j directly.
        binaryType = StringBuilder(binaryType.toString()).reverse()

        var binValueForSegmentationType = 0L  //store it as long.

        // An eight-byte id fills the whole 64-bit Long, including the top bit.
        binaryType.toString().forEachIndexed { j, c ->
            //Set the bit at position j.
            if (c == '1') {
                binValueForSegmentationType = binValueForSegmentationType or (1L shl j)
            }
        }
        // toULong reads the top bit as magnitude rather than sign, so the printed decimal is never
        // negative.
        return binValueForSegmentationType.toULong().toString(RADIX_DEC)
    }

    /**
     * Needs at least two bytes, because indexes 0 and 1 are read unconditionally. A shorter array
     * throws, and getScteMessage then returns null.
     */
    private fun formatAsEIDRId(signalIdBytes: ByteArray): String {
        val id = StringBuilder().apply {
            append("10.")
            // The first two bytes form a big-endian unsigned 16-bit prefix. For example, 0x14 0x1F
            // gives 5151, producing "10.5151/".
            append((signalIdBytes[0].toInt() and 0xff shl 8 or (signalIdBytes[1].toInt() and 0xff)).toString(RADIX_DEC))
            append("/")
        }


        // Each later byte becomes two hex digits, with only the first digit uppercased by
        // replaceFirstChar. For example, 0x3a becomes "3A" and 0xab becomes "Ab".
        for (i in 2 until signalIdBytes.size) {
            id.append(getHexFromByte(signalIdBytes[i])
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() })
            // True for i = 3, 5, 7 and so on, so a dash follows every pair of suffix bytes. For
            // example, bytes 3a 4b 5c give "3A4B-5C".
            if ((i - 1) % 2 == 0) {
                id.append("-")
            }
        }

        // Strips any trailing run of '0' and '-' characters, which removes zero padding and a
        // dangling dash at the end.
        return id.trimEnd { it == '0' || it == '-' }.toString()
    }

    /**
     * Splits a hex string into 8-4-4-4-12 groups. The VMNU branch passes 16 bytes, which is 32 hex
     * digits. Fewer than 20 characters would throw.
     */
    private fun formatAsViacomProgramId(builder: StringBuilder): String =
        "${builder.substring(0, 8)}-${builder.substring(8, 12)}-${builder.substring(12, 16)}-${
            builder.substring(
                16,
                20
            )
        }-${builder.substring(20)}"

    /**
     * Decodes the bytes as text and tries a full SCTE35AdvertData decode first.
     */
    private fun formatAsNBCUData(signalIdBytes: ByteArray): SCTE35AdvertData {
        val json = parseBytesAsAscii(signalIdBytes)
        try {
            return ResourcePool.jsonParser().decodeFromString(SCTE35AdvertData.serializer(), json)
        } catch (e: Exception) {
            // Fallback when the full decode fails: only assetId is salvaged, and it is an empty
            // string when that also fails.
            val assetId = parseAssetId(json)
            return SCTE35AdvertData(assetId)
        }
    }

    /**
     * Returns the assetId primitive's content, or "" when the JSON is malformed, is not an object,
     * or lacks the key.
     */
    private fun parseAssetId(jsonString: String): String {
        try {
            val jsonElement = Json.parseToJsonElement(jsonString)
            return jsonElement.jsonObject["assetId"]?.jsonPrimitive?.content ?: ""
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Lowercase hex with two digits per byte, so 16 bytes give 32 characters.
     */
    private fun buildBytesAsHex(signalIdBytes: ByteArray): StringBuilder {
        // Build a string representation of the hex-encoded program ID.
        val programId: StringBuilder = StringBuilder()
        for (b in signalIdBytes) {
            programId.append(getHexFromByte(b))
        }
        return programId
    }

    /**
     * toUByte maps negative bytes to 128..255 before formatting, so -1 becomes "ff", and the
     * padding makes 10 become "0a".
     */
    private fun getHexFromByte(signalIdByte: Byte): String {
        return signalIdByte.toUByte().toString(RADIX_HEX).padStart(HEX_DIGIT_PER_BYTE, '0')
    }

    /**
     * Decodes as UTF-8. Malformed sequences become replacement characters rather than throwing.
     */
    private fun parseBytesAsAscii(signalIdBytes: ByteArray): String {
        return signalIdBytes.copyOf().toString(Charsets.UTF_8)
    }

    /**
     * Reads [totalUpidsLength] bytes of segmentation upids of the given [type] from the [parser].
     * @param parser
     * @param type the segmentation upid type
     * @param totalUpidsLength the number of bytes of all segmentation upids
     * @return A pair of the list of segmentation upids, and the total number of bytes read
     */
    internal fun parseSegmentationUpidArray(
        parser: BitField.Parser,
        type: Byte,
        totalUpidsLength: Int
    ): Pair<List<SegmentationUpid>, Int> {
        // Running count of bytes consumed here, including the per-upid type and length headers
        // read in type 13. The caller adds it to its own total.
        var readBytes = 0

        val upids = mutableListOf<SegmentationUpid>()

        // A zero length consumes nothing but still yields one upid with an empty signalId, so the
        // caller's list is never empty.
        if (totalUpidsLength == 0) {
            // No upid bytes: add an empty upid.
            val upid = SegmentationUpid().apply { signalId = "" }
            upids.add(upid)
        } else {
            // For types other than 13, segmentationLength equals the whole length, so a single
            // iteration consumes everything. Type 13 repeats until the consumed bytes reach the
            // total.
            while (readBytes < totalUpidsLength) {
                val upid = SegmentationUpid()
                var segmentationType = type
                // Defaults apply to a lone upid: the descriptor's own type and the full length.
                var segmentationLength = totalUpidsLength
                // Type 13 holds several upids, each with its own type and length.
                if (type == 13.toByte()) {
                    // Each type 13 entry carries its own type byte and length byte, which then
                    // drive the branches below for that entry alone.
                    upid.segmentationUpidType = parser.nextByte()
                    upid.length = parser.nextByte()

                    readBytes += 2
                    segmentationType = upid.segmentationUpidType
                    segmentationLength = upid.length.toInt()
                }

                //reading Segmentation UPID depending on the parsed information.
                if (segmentationType == 8.toByte()) {
                    // read as a decimal number
                    val bytes = readBytes(parser, segmentationLength)
                    readBytes += segmentationLength
                    upid.signalId = parseBytesAsNumber(bytes)
                } else if (segmentationType == 10.toByte()) {
                    // read as an EIDR id
                    val bytes = readBytes(parser, segmentationLength)
                    readBytes += segmentationLength
                    upid.signalId = formatAsEIDRId(bytes)
                } else if (segmentationType == 1.toByte() ||
                    segmentationType == 3.toByte() ||
                    segmentationType == 9.toByte() ||
                    segmentationType == 14.toByte()
                ) {
                    // read as text
                    val bytes = readBytes(parser, segmentationLength)
                    readBytes += segmentationLength
                    upid.signalId = parseBytesAsAscii(bytes)
                } else if (segmentationType == 12.toByte()) {
                    // starts with a 4 byte format identifier
                    val format = readBytes(parser, SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES)
                    readBytes += SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES
                    // The remaining bytes are interpreted according to the four-character text
                    // format identifier.
                    when (parseBytesAsAscii(format)) {
                        "VMNU" -> {
                            // The VMNU layout is fixed at 1 reserved byte, a 16-byte id and 5
                            // reserved bytes, making 22 bytes. It is read regardless of the
                            // declared length.
                            parser.nextByte() //reserved
                            val viacomSignalId =
                                readBytes(parser, SEG_UPID_TYPE_MPU_SIGNAL_ID_IN_BYTES)
                            upid.signalId = formatAsViacomProgramId(buildBytesAsHex(viacomSignalId))
                            //reserved
                            readBytes(parser, RESERVED_5_BYTES)
                            readBytes += 22
                        }

                        "NBCU" -> {
                            // The NBCU payload is the rest of the upid after the format
                            // identifier, parsed as JSON advert data. Its assetId doubles as the
                            // signalId.
                            val signalIdBytes =
                                readBytes(parser, segmentationLength - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES)
                            val scte35AdvertData = formatAsNBCUData(signalIdBytes)
                            upid.signalId = scte35AdvertData.assetId
                            upid.scte35AdvertData = scte35AdvertData
                            readBytes += segmentationLength - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES
                        }

                        else -> {
                            // Unknown formats are skipped so the cursor stays aligned, and
                            // signalId keeps its default.
                            readBytes(parser, segmentationLength - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES)
                            readBytes += segmentationLength - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES
                        }
                    }
                } else {
                    // Unhandled upid types are consumed whole and recorded with an empty signalId.
                    upid.signalId = ""
                    readBytes(parser, segmentationLength)
                    readBytes += segmentationLength
                }
                upids.add(upid)
            }
        }
        return Pair(upids, readBytes)
    }

    /**
     * Advances the parser by byteLength bytes and returns the bytes read
     * @param parser
     * @param byteLength int the number of bytes to read
     * @return the bytes read from parser
     */
    private fun readBytes(parser: BitField.Parser, byteLength: Int): ByteArray {
        // A zero or negative byteLength reads nothing and returns an empty array.
        val bytes = ByteArray(byteLength)
        for (i in 0 until byteLength) {
            bytes[i] = parser.nextByte()
        }
        return bytes
    }

    /**
     * Parse the Segmentation_descriptor() provided by the parser
     */
    private fun parseSegmentationDescriptor(
        parser: BitField.Parser,
        spliceDescriptorTag: Byte
    ): Pair<SegmentationDescriptor, Int> {
        // -1 is the byte 0xFF.
        if (spliceDescriptorTag.toInt() == -1) {
            throw IllegalArgumentException("No Tag is set")
        }

        // The returned count includes the descriptor_length byte but not the tag byte, which the
        // caller has already read and counted.
        val segDescriptor = SegmentationDescriptor()
        segDescriptor.spliceDescriptorTag = spliceDescriptorTag
        segDescriptor.descriptorLength = parser.nextByte()
        segDescriptor.identifier = parser.nextInt(IDENTIFIER_IN_BITS)
        segDescriptor.segmentationEventId = parser.nextInt(SEGMENTATION_EVENT_ID_IN_BITS)
        segDescriptor.segmentationEventCancelIndicator = parser.nextBoolean()
        // When the cancel indicator is set, nothing past these 10 bytes is read, and the method
        // returns with readBytes at 10.
        parser.skipBits(RESERVED_7_BITS) // reserved

        // Descriptor length (8)
        // Identifier (32)
        // Segmentation event id (32)
        // segmentation_event_cancel_indicator (1)
        // reserved (7)
        // Sum of above equals 80 bits = 10 bytes
        var readBytes = 10

        if (!segDescriptor.segmentationEventCancelIndicator
        ) {
            segDescriptor.programSegmentationFlag = parser.nextBoolean()
            segDescriptor.segmentationDurationFlag = parser.nextBoolean()
            segDescriptor.deliveryNotRestrictedFlag = parser.nextBoolean()

            // Both branches consume exactly one byte: 3 flags plus either 3 flags and 2
            // restriction bits, or 5 reserved bits.
            if (!segDescriptor.deliveryNotRestrictedFlag) {
                segDescriptor.webDeliveryAllowedFlag = parser.nextBoolean()
                segDescriptor.noRegionalBlackoutFlag = parser.nextBoolean()
                segDescriptor.archiveAllowedFlag = parser.nextBoolean()
                segDescriptor.deviceRestrictions =
                    parser.nextByte(DEVICE_RESTRICTIONS_IN_BITS)
                readBytes += 1
            } else {
                parser.skipBits(5) // reserved
                readBytes += 1
            }

            // Component entries appear only when the program segmentation flag is clear. Each is 6
            // bytes: an 8-bit tag, 7 reserved bits and a 33-bit PTS offset.
            if (!segDescriptor.programSegmentationFlag) {
                segDescriptor.componentCount = parser.nextByte()
                readBytes += 1
                repeat(segDescriptor.componentCount.toInt()) {
                    segDescriptor.components.add(parseComponent(parser))
                    readBytes += COMPONENT_LENGTH_IN_BYTES
                }
            }
            // 7 reserved bits plus a 33-bit duration make 40 bits. RESERVED_5_BYTES is reused here
            // as that 5-byte count.
            if (segDescriptor.segmentationDurationFlag) {
                parser.skipBits(RESERVED_7_BITS)
                val segmentationDuration = parser.nextLong(PTS_TIME_IN_BITS)
                segDescriptor.segmentationDuration = segmentationDuration
                readBytes += RESERVED_5_BYTES
            }
            // These two header bytes are read here, not in parseSegmentationUpidArray, which is
            // why 2 is added separately below.
            segDescriptor.segmentationUpidType = parser.nextByte()
            segDescriptor.segmentationUpidLength = parser.nextByte()

            val (segmentationUpid, segmentationUpidBytesRead) = parseSegmentationUpidArray(
                parser,
                segDescriptor.segmentationUpidType,
                segDescriptor.segmentationUpidLength.toInt()
            )
            // Add Segmentation upid to list
            segDescriptor.segmentationUpids += segmentationUpid
            readBytes += segmentationUpidBytesRead
            // segmentation upid type and segmentation upid length
            readBytes += 2

            // segmentation_type_id, segment_num and segments_expected make one byte each.
            segDescriptor.segmentationTypeId = parser.nextByte()
            segDescriptor.segmentNum = parser.nextByte()
            segDescriptor.segmentsExpected = parser.nextByte()
            readBytes += 3

            // Subtracting the size of previous fields against size of descriptor.
            val remainingBytes =
                segDescriptor.descriptorLength - (readBytes - 1) // the descriptor length byte is not counted in it
            // Sub-segment fields are taken only for these two type ids, and only when exactly 2
            // bytes remain. For example, with no components, no duration and an empty upid,
            // readBytes is 16, so a descriptor_length of 17 leaves 2.
            if ((SegmentationTypeId.PROVIDER_OPPORTUNITY_START.id() == segDescriptor.segmentationTypeId ||
                        SegmentationTypeId.DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START.id() == segDescriptor.segmentationTypeId) &&
                remainingBytes == 2) {
                segDescriptor.subSegmentNum = parser.nextByte()
                segDescriptor.subSegmentsExpected = parser.nextByte()
                readBytes += 2
            } else {
                // Any other leftover bytes are read and discarded so the next descriptor starts at
                // its tag.
                segDescriptor.subSegmentNum = 0
                segDescriptor.subSegmentsExpected = 0
                if (remainingBytes > 0) {
                    for (x in 0 until remainingBytes) {
                        parser.nextByte()
                        readBytes++
                    }
                }
            }
        }
        return Pair(segDescriptor, readBytes)
    }

    /**
     * Reads a DTMF descriptor from the parser and returns its value in a [DtmfDescriptor] object representation
     * @param parser
     * @return A pair of [DtmfDescriptor] we just read, and number of bytes read
     */
    private fun parseDtmfDescriptor(
        parser: BitField.Parser,
        spliceDescriptorTag: Byte
    ): Pair<DtmfDescriptor, Int> {
        val dtmfDescriptor = DtmfDescriptor()
        var readBytes = 0

        dtmfDescriptor.spliceDescriptorTag = spliceDescriptorTag
        // The count starts at 5 (length byte plus 4-byte identifier), then adds 2 for preroll and
        // the count/reserved byte, then one per DTMF character. Tag excluded.
        dtmfDescriptor.descriptorLength = parser.nextByte()
        dtmfDescriptor.identifier = parser.nextInt(IDENTIFIER_IN_BITS)

        // We have read the descriptor length (1 byte) and the identifier (4 bytes)
        readBytes += 5
        dtmfDescriptor.preroll = parser.nextByte()
        // A 3-bit count, so at most 7 characters follow. Together with the 5 reserved bits this
        // completes one byte.
        dtmfDescriptor.dtmfCount = parser.nextByte(DTMF_COUNT_IN_BITS)
        parser.skipBits(RESERVED_5_BITS)
        readBytes += 2
        // Read number of bytes equal to dtmf_count
        val array = ByteArray(dtmfDescriptor.dtmfCount.toInt());
        repeat(dtmfDescriptor.dtmfCount.toInt()) {
            array[it] = parser.nextByte()
        }

        dtmfDescriptor.dtmfBytes = array
        readBytes += dtmfDescriptor.dtmfCount.toInt()

        return Pair(dtmfDescriptor, readBytes)
    }

    /**
     * Advances the parser by 6 bytes and returns its value in a [Component] object representation
     * @param parser
     * @return the [Component] we just read
     */
    private fun parseComponent(
        parser: BitField.Parser,
    ): Component {
        // Consumes exactly 48 bits, matching the 6 bytes the segmentation descriptor adds per
        // component.
        val component = Component()
        component.tag = parser.nextByte()
        parser.skipBits(RESERVED_7_BITS)
        component.ptsOffset = parser.nextLong(PTS_TIME_IN_BITS)
        return component
    }

    /**
     * Reads the length byte, identifier and provider avail id, 9 bytes in total. It returns no
     * count, so the caller subtracts the fixed AVAIL_DESCRIPTOR_LENGTH_IN_BYTES.
     */
    private fun parseAvailDescriptor(
        parser: BitField.Parser,
        spliceDescriptorTag: Byte
    ): AvailDescriptor {
        val availDescriptor = AvailDescriptor()

        availDescriptor.spliceDescriptorTag = spliceDescriptorTag
        availDescriptor.descriptorLength = parser.nextByte()
        availDescriptor.identifier = parser.nextInt(IDENTIFIER_IN_BITS)
        availDescriptor.providerAvailId = parser.nextInt(PROVIDER_AVAIL_ID_IN_BITS)

        return availDescriptor
    }

    /**
     * Builds and returns an [AbstractScte35Message] along with its [SpliceInfoSection]. Not verified that we have a splice info section
     */
    internal fun parseScte35Message(parser: BitField.Parser): AbstractScte35Message {
        // Header fields total 112 bits (14 bytes) up to and including the command type byte. Each
        // read below must keep this exact order.
        var message: AbstractScte35Message = SpliceNullMessage()
        val sectionId = parser.nextByte()
        val spliceInfoSection = SpliceInfoSection(sectionId)

        spliceInfoSection.sectionSyntaxIndicator = parser.nextBoolean()
        spliceInfoSection.privateIndicator = parser.nextBoolean()
        parser.skipBits(RESERVED_2_BITS) // reserved
        spliceInfoSection.sectionLength = parser.nextInt(SECTION_LENGTH_IN_BITS)
        spliceInfoSection.protocolVersion = parser.nextByte()
        spliceInfoSection.encryptedPacket = parser.nextBoolean()
        spliceInfoSection.encryptionAlgorithm = parser.nextByte(ENCRYPTION_ALGORITHM_IN_BITS)
        spliceInfoSection.ptsAdjustment = parser.nextLong(PTS_ADJUSTMENT_IN_BITS)
        spliceInfoSection.cwIndex = parser.nextByte()
        spliceInfoSection.tier = parser.nextInt(TIER_IN_BITS)
        spliceInfoSection.spliceCommandLength = parser.nextInt(SPLICE_COMMAND_LENGTH_IN_BITS)
        spliceInfoSection.spliceCommandType = parser.nextByte()

        // Only null, time signal and splice insert produce a message. Schedule and bandwidth
        // reservation throw. Other type values match no branch and keep the initial
        // SpliceNullMessage.
        when (spliceInfoSection.spliceCommandType) {
            SPLICE_NULL.toByte() -> {
                // Already initialized to SpliceNullMessage
                message = SpliceNullMessage()
                message.spliceInfo = spliceInfoSection
            }

            TIME_SIGNAL.toByte() -> {
                message = TimeSignalMessage()
                message.spliceTime = parseSpliceTime(parser)
                message.spliceInfo = spliceInfoSection
            }

            SPLICE_SCHEDULE.toByte() -> throw UnsupportedOperationException("splice_schedule command is not currently supported")
            SPLICE_INSERT.toByte() -> {
                message = SpliceInsertMessage()
                message.spliceInsert = parseSpliceInsert(parser)
                message.spliceInfo = spliceInfoSection
            }

            BANDWIDTH_RESERVATION.toByte() -> throw UnsupportedOperationException("bandwidth_reservation command is not currently supported")
        }
        spliceInfoSection.spliceDescriptorLoopLength =
            parser.nextInt(SPLICE_DESCRIPTOR_LOOP_LENGTH_IN_BITS)
        // reverseCurrentByteIdx counts down the bytes of the descriptor loop still to be read
        var reverseCurrentByteIdx = spliceInfoSection.spliceDescriptorLoopLength - 1

        // Each pass reads a tag, dispatches on it, and subtracts the tag byte plus the bytes the
        // descriptor parser reports. The loop ends once the counter is zero or below.
        while (reverseCurrentByteIdx > 0) {
            val spliceDescriptorTag = parser.nextByte()
            // Decrementing by 1 after reading tag and adding to spliceInfoSection.spliceDescriptors
            reverseCurrentByteIdx--

            when (spliceDescriptorTag) {
                AVAIL_DESCRIPTOR.toByte() -> {
                    val availDescriptor =
                        parseAvailDescriptor(parser, spliceDescriptorTag)
                    spliceInfoSection.spliceDescriptors.add(availDescriptor)
                    // The tag byte was already subtracted above, leaving the 9 bytes read by
                    // parseAvailDescriptor.
                    reverseCurrentByteIdx -= AVAIL_DESCRIPTOR_LENGTH_IN_BYTES
                }

                DTMF_DESCRIPTOR.toByte() -> {
                    val (dtmfDescriptor, dtmfDescriptorBytesRead) = parseDtmfDescriptor(
                        parser,
                        spliceDescriptorTag
                    )
                    spliceInfoSection.spliceDescriptors.add(dtmfDescriptor)
                    reverseCurrentByteIdx -= dtmfDescriptorBytesRead
                }

                SEGMENTATION_DESCRIPTOR.toByte() -> {
                    val (segmentationDescriptor, segmentationDescriptorBytesRead) = parseSegmentationDescriptor(
                        parser,
                        spliceDescriptorTag
                    )
                    spliceInfoSection.spliceDescriptors.add(segmentationDescriptor)
                    reverseCurrentByteIdx -= segmentationDescriptorBytesRead
                }

                else -> {
                    // An unknown tag cannot be skipped here, because its length is never read, so
                    // parsing stops and getScteMessage returns null.
                    throw UnsupportedOperationException("Splice descriptor tag with value $spliceDescriptorTag is not currently supported.")
                }
            }
        }
        // The CRC is read and stored on the section once the descriptor loop finishes.
        spliceInfoSection.crc32 = parser.nextInt(CRC32_IN_BITS)
        return message
    }

    /**
     * Builds and returns a [SpliceInsert] instance. Not verified that we have a splice insert instance
     * The spliceTime field is only read if programSpliceFlag is set and spliceImmediateFlag is not.
     */
    private fun parseSpliceInsert(parser: BitField.Parser): SpliceInsert {
        val spliceInsert = SpliceInsert()
        // The 32-bit event id is read as a Long so that ids of 2^31 and above stay positive.
        spliceInsert.spliceEventID = parser.nextLong(SPLICE_EVENT_ID_IN_BITS)
        spliceInsert.spliceEventCancelIndicator = parser.nextBoolean()
        parser.skipBits(RESERVED_7_BITS)
        // A cancelled event carries no further fields in this command, so the rest of the
        // SpliceInsert keeps its defaults.
        if (spliceInsert.spliceEventCancelIndicator) {
            return spliceInsert
        }
        spliceInsert.outOfNetworkIndicator = parser.nextBoolean()
        spliceInsert.programSpliceFlag = parser.nextBoolean()
        spliceInsert.durationFlag = parser.nextBoolean()
        spliceInsert.spliceImmediateFlag = parser.nextBoolean()
        parser.skipBits(RESERVED_4_BITS)

        // The inline splice time mirrors parseSpliceTime: 40 bits when a time is specified,
        // otherwise 8 bits.
        if (spliceInsert.programSpliceFlag && !spliceInsert.spliceImmediateFlag) {
            spliceInsert.spliceTime = SpliceTime()
            spliceInsert.spliceTime.timeSpecifiedFlag = parser.nextBoolean()
            if (spliceInsert.spliceTime.timeSpecifiedFlag) {
                parser.skipBits(RESERVED_6_BITS)
                val ptsTime = parser.nextLong(PTS_TIME_IN_BITS)
                spliceInsert.spliceTime.ptsTime = MpegTime(ptsTime)
            } else {
                parser.skipBits(RESERVED_7_BITS)
            }
        }

        // Break duration is 1 auto-return bit, 6 reserved bits and a 33-bit duration, making 40
        // bits.
        if (spliceInsert.durationFlag) {
            spliceInsert.breakDuration.autoReturn = parser.nextBoolean()
            // Unused bits
            spliceInsert.breakDuration.autoReturn
            parser.skipBits(RESERVED_6_BITS)

            val duration = parser.nextLong(PTS_TIME_IN_BITS)
            spliceInsert.breakDuration.duration = MpegTime(duration)
        }
        // Read in every non-cancelled case: 16-bit program id, then one byte each for avail_num
        // and avails_expected.
        spliceInsert.uniqueProgramID = parser.nextInt(UNIQUE_PROGRAM_ID_IN_BITS)
        spliceInsert.availNum = parser.nextByte()
        spliceInsert.availsExpected = parser.nextByte()
        return spliceInsert
    }

    /**
     * Build and return a [SpliceTime] instance from the current position in the [BitField.Parser]
     */
    private fun parseSpliceTime(parser: BitField.Parser): SpliceTime {
        val spliceTime = SpliceTime()
        spliceTime.timeSpecifiedFlag = parser.nextBoolean()
        // Consumes 40 bits when a time is present (flag, 6 reserved bits and 33-bit PTS) and 8
        // bits otherwise, so the command stays byte-aligned.
        if (spliceTime.timeSpecifiedFlag) {
            parser.skipBits(RESERVED_6_BITS)
            val ptsTime = parser.nextLong(PTS_TIME_IN_BITS)
            spliceTime.ptsTime = MpegTime(ptsTime)
        } else {
            parser.skipBits(RESERVED_7_BITS)
        }
        return spliceTime
    }
}
