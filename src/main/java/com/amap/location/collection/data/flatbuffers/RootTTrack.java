/*
 * Reads and writes the FlatBuffers root of a track record. A writer first builds the gps table and
 * each satellite table, then gathers the satellite offsets with createGpsStatusVector. It passes
 * both offsets, with the authority, to createRootTTrack. A reader starts at getRootAsRootTTrack
 * and walks the satellites with gpsStatusLength and gpsStatus(j), keeping j below the length.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root of a track record: gps (id 0), the gpsStatus vector of satellites (id 1) and the authority
 * byte (id 2).
 */
public final class RootTTrack extends Table {
  public static RootTTrack getRootAsRootTTrack(ByteBuffer _bb) { return getRootAsRootTTrack(_bb, new RootTTrack()); }
  public static RootTTrack getRootAsRootTTrack(ByteBuffer _bb, RootTTrack obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public RootTTrack __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public TGps gps() { return gps(new TGps()); }
  public TGps gps(TGps obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public TGpsStatus gpsStatus(int j) { return gpsStatus(new TGpsStatus(), j); }
  /**
   * TGpsStatus has no __assign, so its __init places it.
   */
  public TGpsStatus gpsStatus(TGpsStatus obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the record has no satellite vector, so a loop over gpsStatus(j) then runs zero
   * times.
   */
  public int gpsStatusLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * An authority of 0 is not stored, because 0 is the field default, and it reads back as 0
   * anyway.
   */
  public byte authority() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static int createRootTTrack(FlatBufferBuilder builder,
                                     int gpsOffset,
                                     int gps_statusOffset,
                                     byte authority) {
    // The two offsets go in before the byte, largest first.
    builder.startObject(3);
    RootTTrack.addGpsStatus(builder, gps_statusOffset);
    RootTTrack.addGps(builder, gpsOffset);
    RootTTrack.addAuthority(builder, authority);
    return RootTTrack.endRootTTrack(builder);
  }

  public static void addGps(FlatBufferBuilder builder, int gpsOffset) { builder.addOffset(0, gpsOffset, 0); }
  public static void addGpsStatus(FlatBufferBuilder builder, int gpsStatusOffset) { builder.addOffset(1, gpsStatusOffset, 0); }
  /**
   * The vector holds 4-byte offsets, and the builder writes back to front. Adding from the last
   * element therefore keeps data[0] first when read: offsets {a, b, c} are added c, b, a and read
   * back a, b, c.
   */
  public static int createGpsStatusVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addAuthority(FlatBufferBuilder builder, byte authority) { builder.addByte(2, authority, 0); }
  public static int endRootTTrack(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
