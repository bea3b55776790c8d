/*
 * Describes one satellite entry as a FlatBuffers table with six byte or short fields. Reading goes
 * through getRootAsTGpsStatus or __init, and building goes through either createTGpsStatus
 * overload or the start, add and end methods. No mutate methods exist here, so changing a stored
 * value means building the table again.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TGpsStatus extends Table {
  public static TGpsStatus getRootAsTGpsStatus(ByteBuffer _bb) { return getRootAsTGpsStatus(_bb, new TGpsStatus()); }
  /**
   * Same root lookup as the other tables, but it calls __init directly, since this class has no
   * __assign.
   */
  public static TGpsStatus getRootAsTGpsStatus(ByteBuffer _bb, TGpsStatus obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Unlike the other tables here, __init returns this, so it can be chained and used to re-point
   * one instance at many tables without allocating.
   */
  public TGpsStatus __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); return this; }

  /**
   * Field id n is read from vtable slot 4 + 2n, so prn (id 0) uses slot 4 and constellationType
   * (id 5) uses slot 14; an absent field reads 0.
   */
  public byte prn() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public byte snr() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public byte elevation() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public short azimuth() { int o = __offset(10); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public byte usedInFix() { int o = __offset(12); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public byte constellationType() { int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static int createTGpsStatus(FlatBufferBuilder builder,
                                     byte prn,
                                     byte snr,
                                     byte elevation,
                                     short azimuth,
                                     byte used_in_fix,
                                     byte constellation_type) {
    // The short azimuth is added before the single bytes so it lands on a 2-byte boundary with
    // less padding.
    builder.startObject(6);
    TGpsStatus.addAzimuth(builder, azimuth);
    TGpsStatus.addConstellationType(builder, constellation_type);
    TGpsStatus.addUsedInFix(builder, used_in_fix);
    TGpsStatus.addElevation(builder, elevation);
    TGpsStatus.addSnr(builder, snr);
    TGpsStatus.addPrn(builder, prn);
    return TGpsStatus.endTGpsStatus(builder);
  }

  // Same as above, without the constellation type field
  public static int createTGpsStatus(FlatBufferBuilder builder,
                                     byte prn,
                                     byte snr,
                                     byte elevation,
                                     short azimuth,
                                     byte used_in_fix) {
    // Six slots are still reserved, so the unwritten constellation type is absent and
    // constellationType() returns 0.
    builder.startObject(6);
    TGpsStatus.addAzimuth(builder, azimuth);
    TGpsStatus.addUsedInFix(builder, used_in_fix);
    TGpsStatus.addElevation(builder, elevation);
    TGpsStatus.addSnr(builder, snr);
    TGpsStatus.addPrn(builder, prn);
    return TGpsStatus.endTGpsStatus(builder);
  }

  public static void startTGpsStatus(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addPrn(FlatBufferBuilder builder, byte prn) { builder.addByte(0, prn, 0); }
  public static void addSnr(FlatBufferBuilder builder, byte snr) { builder.addByte(1, snr, 0); }
  public static void addElevation(FlatBufferBuilder builder, byte elevation) { builder.addByte(2, elevation, 0); }
  public static void addAzimuth(FlatBufferBuilder builder, short azimuth) { builder.addShort(3, azimuth, 0); }
  public static void addUsedInFix(FlatBufferBuilder builder, byte usedInFix) { builder.addByte(4, usedInFix, 0); }
  /**
   * Field id 5 matches the reader's slot 14; a value of 0 is not stored.
   */
  public static void addConstellationType(FlatBufferBuilder builder, byte constellationType) { builder.addByte(5, constellationType, 0); }
  public static int endTGpsStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsTGpsStatus reads; call it once, after endTGpsStatus.
   */
  public static void finishTGpsStatusBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
