/*
 * Models one analytics event as a flat String-to-String map. Each named field has a setter that
 * stores the raw value and mirrors it into the map under its own key, removing the key when the
 * value is null or empty. The main constructor runs those setters, then stamps a random
 * 32-character id, the creation time, the network type and the process name. It also adds the user
 * id and install source when they are present. The Parcelable side writes the id and every map
 * entry, and the Parcel constructor reads them back over a freshly stamped entity. Equality and
 * hashing rest on the id alone.
 */
package com.dallenia.stat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.common.data.AppViewModel;
import com.dallenia.star.baselib.utils.NetworkUtils;

import app.context.ProcessHelper;
import app.context.SpUtils;
import app.context.StringUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

public final class StatEntity implements Parcelable {

  public static final Companion Companion = new Companion(null);
  /**
   * createFromParcel delegates to the Parcel constructor, which must read in exactly the order
   * writeToParcel writes.
   */
  public static final Creator<StatEntity> CREATOR = new Creator<StatEntity>() {
    @Override
    public StatEntity createFromParcel(Parcel source) {
      return new StatEntity(source);
    }

    @Override
    public StatEntity[] newArray(int size) {
      return new StatEntity[size];
    }
  };

  /**
   * Replaced by a random 32-character string in the main constructor, and by the parceled value
   * when read from a Parcel; the constructor also stores it in the params as event_id.
   */
  private String id = "";
  private String action;
  private String label;
  private String refer;
  private String extra;
  private String extra1;
  private String extra2;
  private String extra3;
  private String extra4;
  private String extra5;
  /**
   * The payload that is reported: named fields, constructor stamps and named parameters all land
   * here. getParams hands out this same map object.
   */
  private HashMap<String, String> paramsMap = new HashMap<>();

  @Override
  public boolean equals(Object other) {
    // Equal only when both ids are non-empty and match case-sensitively (the false argument
    // disables ignoreCase); an entity with an empty id equals nothing, not even itself.
    if (other != null && other instanceof StatEntity) {
      if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(((StatEntity) other).id)) {
        return StringsKt.equals(id, ((StatEntity) other).id, false);
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the id's hash when the id is non-null and falls back to identity hashing otherwise;
    // entities that are equal share a non-empty id, so their hashes agree.
    Integer idHash = null;
    if (id != null) {
      idHash = id.hashCode();
    }
    if (idHash == null) {
      return super.hashCode();
    }
    return idHash.intValue();
  }

  public StatEntity(String action, String label, String refer, String extra, String extra1, String extra2,
      String extra3, String extra4, String extra5) {
    setAction(action);
    setLabel(label);
    setRefer(refer);
    setExtra(extra);
    setExtra1(extra1);
    setExtra2(extra2);
    setExtra3(extra3);
    setExtra4(extra4);
    setExtra5(extra5);
    // Generated after the setters run. event_id, createTime, network and process are always added,
    // while uid and install_from are added only when non-empty.
    id = StringUtils.randomString(32);
    paramsMap.put("event_id", id);
    paramsMap.put("createTime", String.valueOf(System.currentTimeMillis()));
    paramsMap.put("network", NetworkUtils.isWifiConnected() ? "wifi" : "mobile");
    paramsMap.put("process", ProcessHelper.instance.getProcessName());
    if (!TextUtils.isEmpty(AppViewModel.Companion.getUserId())) {
      paramsMap.put("uid", AppViewModel.Companion.getUserId());
    }
    // A missing install source reads as null and is turned into an empty string, which keeps
    // install_from out of the params.
    String installFrom = SpUtils.getNamed("ludo_config").getString("adjust_from");
    if (installFrom == null) {
      installFrom = "";
    }
    if (!TextUtils.isEmpty(installFrom)) {
      paramsMap.put("install_from", installFrom);
    }
  }

  public final String getId() {
    return id;
  }

  public final HashMap<String, String> getParams() {
    return paramsMap;
  }

  public final void putParam(String key) {
    paramsMap.put("key", key);
  }

  // Readers of the fields (Kotlin callers write StatEntity().apply { action = ...; label = ... }).
  public final String getAction() { return action; }
  public final String getLabel() { return label; }
  public final String getRefer() { return refer; }
  public final String getExtra() { return extra; }
  public final String getExtra1() { return extra1; }
  public final String getExtra2() { return extra2; }
  public final String getExtra3() { return extra3; }
  public final String getExtra4() { return extra4; }
  public final String getExtra5() { return extra5; }

  // The other names callers set values under: the play type is extra5 (RoomLoadingLayout passes
  // the same value to setExtra5), the role is action and the "uid|roomId" target is label (the
  // Kotlin callers of the same events); the rest are parameters under their own names.
  public final void setPlayType(String playType) { setExtra5(playType); }
  public final void setRole(String role) { setAction(role); }
  public final void setTarget(String target) { setLabel(target); }
  public final void setRoomId(String value) { putNamed("room_id", value); }
  public final void setCount(String value) { putNamed("count", value); }
  public final void setCategory(String value) { putNamed("category", value); }
  public final void setTotal(String value) { putNamed("total", value); }
  public final void setTotalPrice(String value) { putNamed("total_price", value); }
  public final void setTargetUid(String value) { putNamed("target_uid", value); }
  public final void setStatus(String value) { putNamed("status", value); }
  public final void setScene(String value) { putNamed("scene", value); }
  public final void setSource(String value) { putNamed("source", value); }
  public final void setGiftSource(String value) { putNamed("gift_source", value); }
  public final void setGiftId(String value) { putNamed("gift_id", value); }
  public final void setAnchorLabel(String value) { putNamed("anchor_label", value); }

  /**
   * A null or empty value deletes the key, so an empty string clears an earlier value:
   * setStatus("ok") followed by setStatus("") leaves no status entry.
   */
  private void putNamed(String key, String value) {
    if (value != null && value.length() != 0) {
      paramsMap.put(key, value);
    } else {
      paramsMap.remove(key);
    }
  }

  /**
   * The field keeps the raw value, even null or empty, while the map gets the action key only for
   * a non-empty value; the other named-field setters below follow the same rule for their own
   * keys.
   */
  public final void setAction(String action) {
    this.action = action;
    boolean isEmpty;
    if (action != null && action.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("action", this.action);
    } else {
      this.paramsMap.remove("action");
    }
  }

  public final void setExtra(String extra) {
    this.extra = extra;
    boolean isEmpty;
    if (extra != null && extra.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("extra", this.extra);
    } else {
      this.paramsMap.remove("extra");
    }
  }

  public final void setExtra1(String extra1) {
    this.extra1 = extra1;
    boolean isEmpty;
    if (extra1 != null && extra1.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("extra1", this.extra1);
    } else {
      this.paramsMap.remove("extra1");
    }
  }

  public final void setExtra2(String extra2) {
    this.extra2 = extra2;
    boolean isEmpty;
    if (extra2 != null && extra2.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("extra2", this.extra2);
    } else {
      this.paramsMap.remove("extra2");
    }
  }

  public final void setExtra3(String extra3) {
    this.extra3 = extra3;
    boolean isEmpty;
    if (extra3 != null && extra3.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("extra3", this.extra3);
    } else {
      this.paramsMap.remove("extra3");
    }
  }

  public final void setExtra4(String extra4) {
    this.extra4 = extra4;
    boolean isEmpty;
    if (extra4 != null && extra4.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("extra4", this.extra4);
    } else {
      this.paramsMap.remove("extra4");
    }
  }

  public final void setExtra5(String extra5) {
    this.extra5 = extra5;
    boolean isEmpty;
    if (extra5 != null && extra5.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("extra5", this.extra5);
    } else {
      this.paramsMap.remove("extra5");
    }
  }

  public final void setLabel(String label) {
    this.label = label;
    boolean isEmpty;
    if (label != null && label.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("label", this.label);
    } else {
      this.paramsMap.remove("label");
    }
  }

  public final void setRefer(String refer) {
    this.refer = refer;
    boolean isEmpty;
    if (refer != null && refer.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }
    if (!isEmpty) {
      this.paramsMap.put("refer", this.refer);
    } else {
      this.paramsMap.remove("refer");
    }
  }

  @Override
  public String toString() {
    // Log output shows only the params, so the id appears through its event_id entry and fields
    // left empty are absent.
    String hashMap = paramsMap.toString();
    return hashMap;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null destination writes nothing. The layout is the id, the entry count, then a key string
    // and a value string for each entry.
    if (dest != null) {
      dest.writeString(getId());
      dest.writeInt(getParams().size());
      for (Map.Entry<String, String> entry : getParams().entrySet()) {
        dest.writeString(entry.getKey());
        dest.writeString(entry.getValue());
      }
    }
  }

  // Each set bit of mask replaces the matching argument with an empty string.
  public StatEntity(String action, String label, String refer, String extra, String extra1,
      String extra2, String extra3, String extra4, String extra5, int mask, DefaultConstructorMarker marker) {
    // For example, mask 509 sets every bit except bit 1, so label survives and the other eight
    // arguments become empty strings, which the setters then treat as absent.
    this((mask & 1) != 0 ? "" : action, (mask & 2) != 0 ? "" : label, (mask & 4) != 0 ? "" : refer,
        (mask & 8) != 0 ? "" : extra, (mask & 16) != 0 ? "" : extra1, (mask & 32) != 0 ? "" : extra2,
        (mask & 64) != 0 ? "" : extra3, (mask & 128) != 0 ? "" : extra4, (mask & 256) != 0 ? "" : extra5);
  }

  public StatEntity(Parcel dest) {
    // Mask 511 empties every argument, so this only stamps a new id and the default params. The
    // parceled id then replaces the field, and parceled entries overwrite matching stamps such as
    // event_id and createTime.
    this(null, null, null, null, null, null, null, null, null, 511, null);
    this.id = dest.readString();
    int readInt = dest.readInt();
    // The loop runs readInt times: for a count of 2, i goes from 1 to 2 and from 2 to 3, reading
    // two pairs. A count below 1 returns before reading any pair and keeps the fresh stamps.
    int i = 1;
    if (1 > readInt) {
      return;
    }
    do {
      i++;
      String key = dest.readString();
      String value = dest.readString();
      // A pair with an empty key or value is dropped rather than stored.
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        this.paramsMap.put(key, value);
      }
    } while (i <= readInt);
  }

  public StatEntity() {
    this(null, null, null, null, null, null, null, null, null, 511, null);
  }

  public StatEntity(String action) {
    // Each shorter constructor blanks the arguments it does not take. 510 sets bits 1 to 8 and
    // keeps only action, 508 keeps action and label, and so on down to 256, which blanks only
    // extra5.
    this(action, null, null, null, null, null, null, null, null, 510, null);
  }

  public StatEntity(String action, String label) {
    this(action, label, null, null, null, null, null, null, null, 508, null);
  }

  public StatEntity(String action, String label, String refer) {
    this(action, label, refer, null, null, null, null, null, null, 504, null);
  }

  public StatEntity(String action, String label, String refer, String extra) {
    this(action, label, refer, extra, null, null, null, null, null, 496, null);
  }

  public StatEntity(String action, String label, String refer, String extra, String extra1) {
    this(action, label, refer, extra, extra1, null, null, null, null, 480, null);
  }

  public StatEntity(String action, String label, String refer, String extra, String extra1,
      String extra2) {
    this(action, label, refer, extra, extra1, extra2, null, null, null, 448, null);
  }

  public StatEntity(String action, String label, String refer, String extra, String extra1,
      String extra2, String extra3) {
    this(action, label, refer, extra, extra1, extra2, extra3, null, null, 384, null);
  }

  public StatEntity(String action, String label, String refer, String extra, String extra1,
      String extra2, String extra3, String extra4) {
    this(action, label, refer, extra, extra1, extra2, extra3, extra4, null, 256, null);
  }

  /**
   * Holds no state; the marker constructor just calls the no-argument one.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
