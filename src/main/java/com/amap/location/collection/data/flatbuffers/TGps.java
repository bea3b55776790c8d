/*
 * Reads, builds and edits in place one GPS fix as a FlatBuffers table with ten fields: two longs,
 * five ints, two shorts and one byte. A reader attaches through getRootAsTGps, usually on a buffer
 * closed by finishTGpsBuffer. A writer either calls one of the two createTGps overloads, or calls
 * startTGps, then the add methods it needs, then endTGps. A field that is never written, or that
 * is written as 0, reads back as 0.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TGps extends Table {
  public static TGps getRootAsTGps(ByteBuffer _bb) { return getRootAsTGps(_bb, new TGps()); }
  public static TGps getRootAsTGps(ByteBuffer _bb, TGps obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Caches the vtable's position and size, which every accessor and mutator below uses through
   * __offset.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TGps __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each vtable slot is 4 + 2 × field id, so systemTime (id 0) uses slot 4 and aveSNR (id 9) uses
   * slot 22; the add methods use the bare ids.
   */
  public long systemTime() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long nmeaTime() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int longitude() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int latitude() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int altitude() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int accuracy() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int speed() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public short direction() { int o = __offset(18); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public byte satelliteCount() { int o = __offset(20); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public short aveSNR() { int o = __offset(22); return o != 0 ? bb.getShort(o + bb_pos) : 0; }

  public static int createTGps(FlatBufferBuilder builder,
                                long system_time,
                                long nmea_time,
                                int longitude,
                                int latitude,
                                int altitude,
                                int accuracy,
                                int speed,
                                short direction,
                                byte satellite_count,
                                short ave_SNR) {
    // Both longs are added first, then the five ints, then the shorts and finally the byte. Adding
    // the largest values first keeps each one aligned with minimal padding as the builder writes
    // backward.
    builder.startObject(10);
    TGps.addNmeaTime(builder, nmea_time);
    TGps.addSystemTime(builder, system_time);
    TGps.addSpeed(builder, speed);
    TGps.addAccuracy(builder, accuracy);
    TGps.addAltitude(builder, altitude);
    TGps.addLatitude(builder, latitude);
    TGps.addLongitude(builder, longitude);
    TGps.addAveSNR(builder, ave_SNR);
    TGps.addDirection(builder, direction);
    TGps.addSatelliteCount(builder, satellite_count);
    return TGps.endTGps(builder);
  }

  // Same as above, without the average SNR field
  public static int createTGps(FlatBufferBuilder builder,
                                long system_time,
                                long nmea_time,
                                int longitude,
                                int latitude,
                                int altitude,
                                int accuracy,
                                int speed,
                                short direction,
                                byte satellite_count) {
    // The object still reserves ten slots, matching readers of the full layout; aveSNR is simply
    // never written, so aveSNR() returns 0 and mutateAveSNR returns false.
    builder.startObject(10);
    TGps.addNmeaTime(builder, nmea_time);
    TGps.addSystemTime(builder, system_time);
    TGps.addSpeed(builder, speed);
    TGps.addAccuracy(builder, accuracy);
    TGps.addAltitude(builder, altitude);
    TGps.addLatitude(builder, latitude);
    TGps.addLongitude(builder, longitude);
    TGps.addDirection(builder, direction);
    TGps.addSatelliteCount(builder, satellite_count);
    return TGps.endTGps(builder);
  }

  public static void startTGps(FlatBufferBuilder builder) { builder.startObject(10); }
  /**
   * A value equal to the default 0 is skipped by the builder. For example, a satellite_count of 0
   * leaves slot 20 absent: satelliteCount() still reads 0, but mutateSatelliteCount cannot store a
   * new count there.
   */
  public static void addSystemTime(FlatBufferBuilder builder, long systemTime) { builder.addLong(0, systemTime, 0L); }
  public static void addNmeaTime(FlatBufferBuilder builder, long nmeaTime) { builder.addLong(1, nmeaTime, 0L); }
  public static void addLongitude(FlatBufferBuilder builder, int longitude) { builder.addInt(2, longitude, 0); }
  public static void addLatitude(FlatBufferBuilder builder, int latitude) { builder.addInt(3, latitude, 0); }
  public static void addAltitude(FlatBufferBuilder builder, int altitude) { builder.addInt(4, altitude, 0); }
  public static void addAccuracy(FlatBufferBuilder builder, int accuracy) { builder.addInt(5, accuracy, 0); }
  public static void addSpeed(FlatBufferBuilder builder, int speed) { builder.addInt(6, speed, 0); }
  public static void addDirection(FlatBufferBuilder builder, short direction) { builder.addShort(7, direction, 0); }
  public static void addSatelliteCount(FlatBufferBuilder builder, byte satelliteCount) { builder.addByte(8, satelliteCount, 0); }
  public static void addAveSNR(FlatBufferBuilder builder, short aveSNR) { builder.addShort(9, aveSNR, 0); }
  public static int endTGps(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset in front of the table, which getRootAsTGps later reads at the buffer's
   * position; it must follow endTGps on the same builder.
   */
  public static void finishTGpsBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }

  /**
   * In-place writes keep the buffer's size, so they only succeed on a field that already occupies
   * space; an absent field returns false.
   */
  public boolean mutateSystemTime(long system_time) { int o = __offset(4); if (o != 0) { bb.putLong(o + bb_pos, system_time); return true; } else { return false; } }
  public boolean mutateNmeaTime(long nmea_time) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, nmea_time); return true; } else { return false; } }
  public boolean mutateLongitude(int longitude) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, longitude); return true; } else { return false; } }
  public boolean mutateLatitude(int latitude) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, latitude); return true; } else { return false; } }
  public boolean mutateAltitude(int altitude) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, altitude); return true; } else { return false; } }
  public boolean mutateAccuracy(int accuracy) { int o = __offset(14); if (o != 0) { bb.putInt(o + bb_pos, accuracy); return true; } else { return false; } }
  public boolean mutateSpeed(int speed) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, speed); return true; } else { return false; } }
  public boolean mutateDirection(short direction) { int o = __offset(18); if (o != 0) { bb.putShort(o + bb_pos, direction); return true; } else { return false; } }
  public boolean mutateSatelliteCount(byte satellite_count) { int o = __offset(20); if (o != 0) { bb.put(o + bb_pos, satellite_count); return true; } else { return false; } }
  /**
   * Writes a 2-byte value at the same place aveSNR() reads from.
   */
  public boolean mutateAveSNR(short ave_SNR) { int o = __offset(22); if (o != 0) { bb.putShort(o + bb_pos, ave_SNR); return true; } else { return false; } }
}
