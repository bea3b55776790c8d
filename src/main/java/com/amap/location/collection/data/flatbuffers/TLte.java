/*
 * Reads and writes a FlatBuffers table of eight 32-bit integer fields. Writers either call
 * createTLte in one step, or call startTLte, then any of the add methods, then endTLte, and pass
 * the returned offset to a parent object or to finish. Readers attach a wrapper to a little-endian
 * buffer through getRootAsTLte or __assign and read fields through the accessors. The mutators
 * overwrite only fields that were actually stored.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TLte extends Table {
  /**
   * Allocates a new wrapper on each call; the two-argument form lets a caller reuse one wrapper
   * across many buffers.
   */
  public static TLte getRootAsTLte(ByteBuffer _bb) { return getRootAsTLte(_bb, new TLte()); }
  /**
   * Switches the caller's buffer to little-endian, the FlatBuffers byte order, then adds the root
   * offset stored at the current position to that position. For example, with position 0 and 24
   * stored there, the table starts at byte 24.
   */
  public static TLte getRootAsTLte(ByteBuffer _bb, TLte obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TLte __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each field lives in a vtable slot equal to 4 + 2 × its field index. __offset returns 0 when
   * the field was not written, and the accessor then falls back to 0. A stored 0 and a missing
   * field therefore read the same.
   */
  public int mcc() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int mnc() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int lac() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int cid() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int pci() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int rssi() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int earfcn() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int asulevel() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * The fields are added from last to first. All of them are 4 bytes, so this order adds no
   * padding. A value equal to the default 0 given to addInt is skipped unless the builder forces
   * defaults.
   */
  public static int createTLte(FlatBufferBuilder builder,
      int mcc,
      int mnc,
      int lac,
      int cid,
      int pci,
      int rssi,
      int earfcn,
      int asulevel) {
    builder.startObject(8);
    TLte.addAsulevel(builder, asulevel);
    TLte.addEarfcn(builder, earfcn);
    TLte.addRssi(builder, rssi);
    TLte.addPci(builder, pci);
    TLte.addCid(builder, cid);
    TLte.addLac(builder, lac);
    TLte.addMnc(builder, mnc);
    TLte.addMcc(builder, mcc);
    return TLte.endTLte(builder);
  }

  /**
   * Opens a table with 8 slots. The builder allows no other table, string or vector to be started
   * until endTLte closes this one.
   */
  public static void startTLte(FlatBufferBuilder builder) { builder.startObject(8); }
  /**
   * The first addInt argument is the field index, and it must match the accessor's slot. For
   * example, index 3 maps to slot 3 × 2 + 4 = 10, which is where cid() reads.
   */
  public static void addMcc(FlatBufferBuilder builder, int mcc) { builder.addInt(0, mcc, 0); }
  public static void addMnc(FlatBufferBuilder builder, int mnc) { builder.addInt(1, mnc, 0); }
  public static void addLac(FlatBufferBuilder builder, int lac) { builder.addInt(2, lac, 0); }
  public static void addCid(FlatBufferBuilder builder, int cid) { builder.addInt(3, cid, 0); }
  public static void addPci(FlatBufferBuilder builder, int pci) { builder.addInt(4, pci, 0); }
  public static void addRssi(FlatBufferBuilder builder, int rssi) { builder.addInt(5, rssi, 0); }
  public static void addEarfcn(FlatBufferBuilder builder, int earfcn) { builder.addInt(6, earfcn, 0); }
  public static void addAsulevel(FlatBufferBuilder builder, int asulevel) { builder.addInt(7, asulevel, 0); }
  /**
   * endObject writes the vtable, or reuses an identical one, and returns the table's offset
   * counted from the end of the buffer.
   */
  public static int endTLte(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Writes in place and returns false without writing when the field is absent, because the buffer
   * has no space reserved for it. A field built with the value 0 is normally absent, so
   * mutateMcc(5) on it returns false.
   */
  public boolean mutateMcc(int mcc) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, mcc); return true; } else { return false; } }
  public boolean mutateMnc(int mnc) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, mnc); return true; } else { return false; } }
  public boolean mutateLac(int lac) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, lac); return true; } else { return false; } }
  public boolean mutateCid(int cid) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, cid); return true; } else { return false; } }
  public boolean mutatePci(int pci) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, pci); return true; } else { return false; } }
  public boolean mutateRssi(int rssi) { int o = __offset(14); if (o != 0) { bb.putInt(o + bb_pos, rssi); return true; } else { return false; } }
  public boolean mutateEarfcn(int earfcn) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, earfcn); return true; } else { return false; } }
  public boolean mutateAsulevel(int asulevel) { int o = __offset(18); if (o != 0) { bb.putInt(o + bb_pos, asulevel); return true; } else { return false; } }
}
