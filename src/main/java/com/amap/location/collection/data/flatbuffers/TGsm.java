/*
 * Reads, builds and edits in place a GSM cell entry as a FlatBuffers table of nine 32-bit ints.
 * Builders call the full createTGsm, the four-field form, or startTGsm, the add methods and
 * endTGsm. Readers attach through getRootAsTGsm or __assign. Because all fields share one size,
 * the order of the add calls does not affect padding. Any field that is skipped, or that is given
 * 0, is left out of the buffer and reads back as 0.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TGsm extends Table {
  public static TGsm getRootAsTGsm(ByteBuffer _bb) { return getRootAsTGsm(_bb, new TGsm()); }
  public static TGsm getRootAsTGsm(ByteBuffer _bb, TGsm obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TGsm __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 + 2 × id: mcc is id 0 at slot 4, and psc is id 8 at slot 20.
   */
  public int mcc() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int mnc() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int lac() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int cid() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int rssi() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int arfcn() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int bsic() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int asulevel() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int psc() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createTGsm(FlatBufferBuilder builder,
                                int mcc,
                                int mnc,
                                int lac,
                                int cid,
                                int rssi,
                                int arfcn,
                                int bsic,
                                int asulevel,
                                int psc) {
    // Adds the fields from id 8 down to id 0; the object reserves nine slots to match the readers.
    builder.startObject(9);
    TGsm.addPsc(builder, psc);
    TGsm.addAsulevel(builder, asulevel);
    TGsm.addBsic(builder, bsic);
    TGsm.addArfcn(builder, arfcn);
    TGsm.addRssi(builder, rssi);
    TGsm.addCid(builder, cid);
    TGsm.addLac(builder, lac);
    TGsm.addMnc(builder, mnc);
    TGsm.addMcc(builder, mcc);
    return TGsm.endTGsm(builder);
  }

  // Reduced form holding only lac, cid, rssi and psc
  public static int createTGsm(FlatBufferBuilder builder,
                                int lac,
                                int cid,
                                int rssi,
                                int psc) {
    // Only ids 2, 3, 4 and 8 are written, so mcc(), mnc(), arfcn(), bsic() and asulevel() return 0
    // on such a table, and their mutate methods return false.
    builder.startObject(9);
    TGsm.addRssi(builder, rssi);
    TGsm.addCid(builder, cid);
    TGsm.addLac(builder, lac);
    TGsm.addPsc(builder, psc);
    return TGsm.endTGsm(builder);
  }

  public static void startTGsm(FlatBufferBuilder builder) { builder.startObject(9); }
  /**
   * The builder leaves out a value equal to the default 0, so an mcc of 0 is indistinguishable
   * from a skipped one when read.
   */
  public static void addMcc(FlatBufferBuilder builder, int mcc) { builder.addInt(0, mcc, 0); }
  public static void addMnc(FlatBufferBuilder builder, int mnc) { builder.addInt(1, mnc, 0); }
  public static void addLac(FlatBufferBuilder builder, int lac) { builder.addInt(2, lac, 0); }
  public static void addCid(FlatBufferBuilder builder, int cid) { builder.addInt(3, cid, 0); }
  public static void addRssi(FlatBufferBuilder builder, int rssi) { builder.addInt(4, rssi, 0); }
  public static void addArfcn(FlatBufferBuilder builder, int arfcn) { builder.addInt(5, arfcn, 0); }
  public static void addBsic(FlatBufferBuilder builder, int bsic) { builder.addInt(6, bsic, 0); }
  public static void addAsulevel(FlatBufferBuilder builder, int asulevel) { builder.addInt(7, asulevel, 0); }
  public static void addPsc(FlatBufferBuilder builder, int psc) { builder.addInt(8, psc, 0); }
  /**
   * Closes the open object and returns its offset, which a parent table or the builder's finish
   * call can use.
   */
  public static int endTGsm(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Writes four bytes in place when the field exists; otherwise returns false. This includes a
   * field dropped because it was built with 0 or omitted by the reduced createTGsm.
   */
  public boolean mutateMcc(int mcc) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, mcc); return true; } else { return false; } }
  public boolean mutateMnc(int mnc) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, mnc); return true; } else { return false; } }
  public boolean mutateLac(int lac) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, lac); return true; } else { return false; } }
  public boolean mutateCid(int cid) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, cid); return true; } else { return false; } }
  public boolean mutateRssi(int rssi) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, rssi); return true; } else { return false; } }
  public boolean mutateArfcn(int arfcn) { int o = __offset(14); if (o != 0) { bb.putInt(o + bb_pos, arfcn); return true; } else { return false; } }
  public boolean mutateBsic(int bsic) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, bsic); return true; } else { return false; } }
  public boolean mutateAsulevel(int asulevel) { int o = __offset(18); if (o != 0) { bb.putInt(o + bb_pos, asulevel); return true; } else { return false; } }
  /**
   * Targets slot 20, the same place psc() reads from.
   */
  public boolean mutatePsc(int psc) { int o = __offset(20); if (o != 0) { bb.putInt(o + bb_pos, psc); return true; } else { return false; } }
}
