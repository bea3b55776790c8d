/*
 * Reads and writes a FlatBuffers table of eight 32-bit integer fields. It is laid out slot for
 * slot like TLte, except that its fifth and seventh fields are psc and uarfcn. Writers call
 * createTWcdma, or startTWcdma, then the add methods, then endTWcdma. Readers attach through
 * getRootAsTWcdma or __assign to a little-endian buffer and get 0 for any field that was not
 * written. Mutators change present fields in place.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TWcdma extends Table {
  public static TWcdma getRootAsTWcdma(ByteBuffer _bb) { return getRootAsTWcdma(_bb, new TWcdma()); }
  /**
   * Changes the byte order of the caller's buffer and finds the table at the current position plus
   * the root offset stored there. For example, 16 stored at position 8 puts the table at byte 24.
   */
  public static TWcdma getRootAsTWcdma(ByteBuffer _bb, TWcdma obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Points this wrapper at table position _i in _bb and returns it. A parent table or
   * getRootAsTWcdma calls this before any field is read.
   */
  public TWcdma __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Field index i is read from vtable slot 4 + 2i. A missing field gives __offset 0, and the
   * accessor then returns 0 instead of reading the buffer.
   */
  public int mcc() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int mnc() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int lac() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int cid() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int psc() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int rssi() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int uarfcn() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int asulevel() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * Adds the fields in reverse index order. Because every field is 4 bytes, this order has no
   * effect on padding. A 0 argument equals the default and is omitted, so such a field is later
   * read as 0 and cannot be mutated.
   */
  public static int createTWcdma(FlatBufferBuilder builder,
      int mcc,
      int mnc,
      int lac,
      int cid,
      int psc,
      int rssi,
      int uarfcn,
      int asulevel) {
    builder.startObject(8);
    TWcdma.addAsulevel(builder, asulevel);
    TWcdma.addUarfcn(builder, uarfcn);
    TWcdma.addRssi(builder, rssi);
    TWcdma.addPsc(builder, psc);
    TWcdma.addCid(builder, cid);
    TWcdma.addLac(builder, lac);
    TWcdma.addMnc(builder, mnc);
    TWcdma.addMcc(builder, mcc);
    return TWcdma.endTWcdma(builder);
  }

  /**
   * Reserves eight slots. The add calls may come in any order, but only between this call and
   * endTWcdma.
   */
  public static void startTWcdma(FlatBufferBuilder builder) { builder.startObject(8); }
  public static void addMcc(FlatBufferBuilder builder, int mcc) { builder.addInt(0, mcc, 0); }
  public static void addMnc(FlatBufferBuilder builder, int mnc) { builder.addInt(1, mnc, 0); }
  public static void addLac(FlatBufferBuilder builder, int lac) { builder.addInt(2, lac, 0); }
  public static void addCid(FlatBufferBuilder builder, int cid) { builder.addInt(3, cid, 0); }
  /**
   * Field index 4 maps to slot 12, the slot that psc() reads. Keep the index and the slot in step
   * when changing fields.
   */
  public static void addPsc(FlatBufferBuilder builder, int psc) { builder.addInt(4, psc, 0); }
  public static void addRssi(FlatBufferBuilder builder, int rssi) { builder.addInt(5, rssi, 0); }
  public static void addUarfcn(FlatBufferBuilder builder, int uarfcn) { builder.addInt(6, uarfcn, 0); }
  public static void addAsulevel(FlatBufferBuilder builder, int asulevel) { builder.addInt(7, asulevel, 0); }
  /**
   * Closes the open table and returns its offset, measured from the end of the buffer.
   */
  public static int endTWcdma(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Succeeds only for fields present in the buffer, because nothing can be inserted in place.
   * Returns false for a field omitted as 0.
   */
  public boolean mutateMcc(int mcc) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, mcc); return true; } else { return false; } }
  public boolean mutateMnc(int mnc) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, mnc); return true; } else { return false; } }
  public boolean mutateLac(int lac) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, lac); return true; } else { return false; } }
  public boolean mutateCid(int cid) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, cid); return true; } else { return false; } }
  public boolean mutatePsc(int psc) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, psc); return true; } else { return false; } }
  public boolean mutateRssi(int rssi) { int o = __offset(14); if (o != 0) { bb.putInt(o + bb_pos, rssi); return true; } else { return false; } }
  public boolean mutateUarfcn(int uarfcn) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, uarfcn); return true; } else { return false; } }
  public boolean mutateAsulevel(int asulevel) { int o = __offset(18); if (o != 0) { bb.putInt(o + bb_pos, asulevel); return true; } else { return false; } }
}
