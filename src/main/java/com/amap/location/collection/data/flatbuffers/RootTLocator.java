/*
 * Reads and writes the FlatBuffers root table of an FPS record. Readers start at
 * getRootAsRootTLocator and reach each part through its accessor. FlatBuffers builds one table at
 * a time, so writers must finish the gps, cell and wifi tables first. Only then do they call
 * startRootTLocator, the add methods and endRootTLocator.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root of an FPS record: gps (id 0), cell (id 1) and wifi (id 2), each a nested table.
 */
public final class RootTLocator extends Table {
  public static RootTLocator getRootAsRootTLocator(ByteBuffer _bb) { return getRootAsRootTLocator(_bb, new RootTLocator()); }
  /**
   * Switches the buffer to little-endian, FlatBuffers' byte order, then follows the 4-byte root
   * offset stored at the buffer's position to reach the table.
   */
  public static RootTLocator getRootAsRootTLocator(ByteBuffer _bb, RootTLocator obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public RootTLocator __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each returns null when the record has no such part.
   */
  public TGps gps() { return gps(new TGps()); }
  /**
   * Vtable offsets 4, 6 and 8 hold field ids 0, 1 and 2. __indirect follows the stored offset to
   * the nested table.
   */
  public TGps gps(TGps obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public TCell cell() { return cell(new TCell()); }
  public TCell cell(TCell obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public TWifi wifi() { return wifi(new TWifi()); }
  public TWifi wifi(TWifi obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static void startRootTLocator(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * An offset of 0 equals the default and is not written, so a part left at 0 reads back as null.
   */
  public static void addGps(FlatBufferBuilder builder, int gpsOffset) { builder.addOffset(0, gpsOffset, 0); }
  public static void addCell(FlatBufferBuilder builder, int cellOffset) { builder.addOffset(1, cellOffset, 0); }
  public static void addWifi(FlatBufferBuilder builder, int wifiOffset) { builder.addOffset(2, wifiOffset, 0); }
  public static int endRootTLocator(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
