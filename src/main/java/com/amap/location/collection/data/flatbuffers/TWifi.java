/*
 * Reads and writes a FlatBuffers table holding one vector of references to TWifiInfo tables. It is
 * the only table here with a finish helper. Building runs in this order: create each TWifiInfo,
 * pass their offsets to createWifiInfoVector, create the TWifi table with that vector, then
 * finishTWifiBuffer. Reading starts at getRootAsTWifi and then walks wifiInfo(j) for j below
 * wifiInfoLength().
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TWifi extends Table {
  public static TWifi getRootAsTWifi(ByteBuffer _bb) { return getRootAsTWifi(_bb, new TWifi()); }
  public static TWifi getRootAsTWifi(ByteBuffer _bb, TWifi obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Also caches where the vtable starts (the table position minus the signed offset stored there)
   * and the vtable's byte size, which the field lookups use.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TWifi __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public TWifiInfo wifiInfo(int j) { return wifiInfo(new TWifiInfo(), j); }
  /**
   * Steps from the vector's first element by 4 bytes per index, then follows that element's offset
   * to the TWifiInfo table. Returns null when the vector is absent.
   */
  public TWifiInfo wifiInfo(TWifiInfo obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int wifiInfoLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createTWifi(FlatBufferBuilder builder,
      int wifi_infoOffset) {
    builder.startObject(1);
    TWifi.addWifiInfo(builder, wifi_infoOffset);
    return TWifi.endTWifi(builder);
  }

  public static void startTWifi(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addWifiInfo(FlatBufferBuilder builder, int wifiInfoOffset) { builder.addOffset(0, wifiInfoOffset, 0); }
  /**
   * Adds the elements last to first because the builder writes toward the front of the buffer. The
   * elements then read in data order, with element size 4 and alignment 4.
   */
  public static int createWifiInfoVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startWifiInfoVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endTWifi(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsTWifi later reads. After this call, the builder's
   * finished bytes hold a complete buffer.
   */
  public static void finishTWifiBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
