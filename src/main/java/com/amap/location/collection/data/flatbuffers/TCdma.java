/*
 * Reads and writes the FlatBuffers table of one CDMA cell: sid, nid, bid, latitude, longitude,
 * rssi and asu level, all 4-byte ints. Readers get 0 for any field that was not written, so a
 * stored 0 and a missing field look the same. Writers use createTCdma, which opens a seven-field
 * table, adds each field, closes it and returns the table's offset. The caller then places that
 * offset in a parent table.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Seven int fields; field id n is read at vtable offset 4 + 2n, so asulevel (id 6) is at 16.
 */
public final class TCdma extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TCdma __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int sid() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int nid() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int bid() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int latitude() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int longitude() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int rssi() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int asulevel() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createTCdma(FlatBufferBuilder builder,
                                int sid,
                                int nid,
                                int bid,
                                int latitude,
                                int longitude,
                                int rssi,
                                int asulevel) {
    // The slot count must cover the highest field id, 6, so there are seven slots.
    builder.startObject(7);
    // Fields go in from id 6 down to 0. All are 4-byte ints, so this order adds no padding and
    // affects only the layout, not what reads back.
    TCdma.addAsulevel(builder, asulevel);
    TCdma.addRssi(builder, rssi);
    TCdma.addLongitude(builder, longitude);
    TCdma.addLatitude(builder, latitude);
    TCdma.addBid(builder, bid);
    TCdma.addNid(builder, nid);
    TCdma.addSid(builder, sid);
    return TCdma.endTCdma(builder);
  }

  // Same as above, without the asu level (a 0 field is left out of the table)
  public static int createTCdma(FlatBufferBuilder builder,
                                int sid,
                                int nid,
                                int bid,
                                int latitude,
                                int longitude,
                                int rssi) {
    return createTCdma(builder, sid, nid, bid, latitude, longitude, rssi, 0);
  }

  /**
   * Each add passes 0 as the default, so a 0 value is skipped and takes no space in the table.
   */
  public static void addSid(FlatBufferBuilder builder, int sid) { builder.addInt(0, sid, 0); }
  public static void addNid(FlatBufferBuilder builder, int nid) { builder.addInt(1, nid, 0); }
  public static void addBid(FlatBufferBuilder builder, int bid) { builder.addInt(2, bid, 0); }
  public static void addLatitude(FlatBufferBuilder builder, int latitude) { builder.addInt(3, latitude, 0); }
  public static void addLongitude(FlatBufferBuilder builder, int longitude) { builder.addInt(4, longitude, 0); }
  public static void addRssi(FlatBufferBuilder builder, int rssi) { builder.addInt(5, rssi, 0); }
  public static void addAsulevel(FlatBufferBuilder builder, int asulevel) { builder.addInt(6, asulevel, 0); }
  /**
   * endObject writes the vtable and returns the table's offset. A nested table must be ended
   * before its parent is started.
   */
  public static int endTCdma(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
