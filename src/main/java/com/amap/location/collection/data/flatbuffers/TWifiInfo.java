/*
 * Reads and writes a FlatBuffers table with a boolean, a 64-bit mac, a string name and three
 * 16-bit fields. The name string must be created on the builder before startTWifiInfo, and its
 * offset is then passed to addName or createTWifiInfo. These tables are usually reached as
 * elements of the TWifi vector through __assign rather than as roots.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TWifiInfo extends Table {
  public static TWifiInfo getRootAsTWifiInfo(ByteBuffer _bb) { return getRootAsTWifiInfo(_bb, new TWifiInfo()); }
  public static TWifiInfo getRootAsTWifiInfo(ByteBuffer _bb, TWifiInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Stores the table position and buffer, then caches the vtable start and size so field lookups
   * avoid re-reading the table header.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TWifiInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A boolean is stored as one byte, and any nonzero value reads as true. An absent field reads as
   * false.
   */
  public boolean isMain() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public long mac() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public short rssi() { int o = __offset(8); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  /**
   * The slot holds an offset to a length-prefixed UTF-8 string, which __string decodes into a new
   * String. Returns null when no name was stored; nameAsByteBuffer exposes the same bytes without
   * decoding them.
   */
  public String name() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public short freshness() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public short frequency() { int o = __offset(14); return o != 0 ? bb.getShort(o + bb_pos) : 0; }

  /**
   * Adds mac (8 bytes) first, then the name offset (4 bytes), then the shorts, and the boolean
   * last, to keep alignment padding small. nameOffset must come from a string already created on
   * the same builder.
   */
  public static int createTWifiInfo(FlatBufferBuilder builder,
      boolean is_main,
      long mac,
      short rssi,
      int nameOffset,
      short freshness,
      short frequency) {
    builder.startObject(6);
    TWifiInfo.addMac(builder, mac);
    TWifiInfo.addName(builder, nameOffset);
    TWifiInfo.addFrequency(builder, frequency);
    TWifiInfo.addFreshness(builder, freshness);
    TWifiInfo.addRssi(builder, rssi);
    TWifiInfo.addIsMain(builder, is_main);
    return TWifiInfo.endTWifiInfo(builder);
  }

  public static void startTWifiInfo(FlatBufferBuilder builder) { builder.startObject(6); }
  /**
   * false equals the default and is not written, so mutateIsMain on that entry returns false.
   */
  public static void addIsMain(FlatBufferBuilder builder, boolean isMain) { builder.addBoolean(0, isMain, false); }
  public static void addMac(FlatBufferBuilder builder, long mac) { builder.addLong(1, mac, 0); }
  public static void addRssi(FlatBufferBuilder builder, short rssi) { builder.addShort(2, rssi, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(3, nameOffset, 0); }
  public static void addFreshness(FlatBufferBuilder builder, short freshness) { builder.addShort(4, freshness, 0); }
  public static void addFrequency(FlatBufferBuilder builder, short frequency) { builder.addShort(5, frequency, 0); }
  public static int endTWifiInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Only fixed-size fields have mutators. Each writes in place and returns false when its field is
   * absent; isMain writes 1 or 0.
   */
  public boolean mutateIsMain(boolean is_main) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, (byte)(is_main?1:0)); return true; } else { return false; } }
  public boolean mutateMac(long mac) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, mac); return true; } else { return false; } }
  public boolean mutateRssi(short rssi) { int o = __offset(8); if (o != 0) { bb.putShort(o + bb_pos, rssi); return true; } else { return false; } }
  public boolean mutateFreshness(short freshness) { int o = __offset(12); if (o != 0) { bb.putShort(o + bb_pos, freshness); return true; } else { return false; } }
  public boolean mutateFrequency(short frequency) { int o = __offset(14); if (o != 0) { bb.putShort(o + bb_pos, frequency); return true; } else { return false; } }
}
