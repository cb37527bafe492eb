/*
 * Wraps two nullable string arguments, bluetooth and wireless, for a navigation destination and
 * moves them between a Bundle, a SavedStateHandle and a comparable value object. Reading from
 * either source puts both keys into a private map and uses null for any missing key, and every
 * getter and conversion reads that map back. A Builder collects values in its own map, starting
 * empty or from an existing instance, and build() copies that map into a new object.
 */
package io.weldaria.sdk.connect.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SessionFragmentArgs implements NavArgs {
  /**
   * Only String or null values are stored here, and a key is absent only in instances from a
   * Builder that never set it.
   */
  private final HashMap arguments = new HashMap();

  private SessionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SessionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SessionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SessionFragmentArgs __result = new SessionFragmentArgs();
    // Gives the bundle this class's loader in case it must unparcel its data before the reads
    // below.
    bundle.setClassLoader(SessionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bluetooth")) {
      String bluetooth;
      bluetooth = bundle.getString("bluetooth");
      __result.arguments.put("bluetooth", bluetooth);
    } else {
      // Missing keys become stored nulls, so fromBundle(new Bundle()) yields an object whose map
      // holds both keys and whose getters both return null.
      __result.arguments.put("bluetooth", null);
    }
    if (bundle.containsKey("wireless")) {
      String wireless;
      wireless = bundle.getString("wireless");
      __result.arguments.put("wireless", wireless);
    } else {
      __result.arguments.put("wireless", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SessionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SessionFragmentArgs __result = new SessionFragmentArgs();
    if (savedStateHandle.contains("bluetooth")) {
      String bluetooth;
      // Both arguments are nullable, so a present entry holding null is accepted and stored like
      // any other value.
      bluetooth = savedStateHandle.get("bluetooth");
      __result.arguments.put("bluetooth", bluetooth);
    } else {
      __result.arguments.put("bluetooth", null);
    }
    if (savedStateHandle.contains("wireless")) {
      String wireless;
      wireless = savedStateHandle.get("wireless");
      __result.arguments.put("wireless", wireless);
    } else {
      __result.arguments.put("wireless", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getBluetooth() {
    return (String) arguments.get("bluetooth");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getWireless() {
    return (String) arguments.get("wireless");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bluetooth")) {
      String bluetooth = (String) arguments.get("bluetooth");
      __result.putString("bluetooth", bluetooth);
    } else {
      // Writes the key even when this instance never held it; e.g.
      // Builder().setWireless("x").build().toBundle() holds bluetooth = null and wireless = "x".
      __result.putString("bluetooth", null);
    }
    if (arguments.containsKey("wireless")) {
      String wireless = (String) arguments.get("wireless");
      __result.putString("wireless", wireless);
    } else {
      __result.putString("wireless", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("bluetooth")) {
      String bluetooth = (String) arguments.get("bluetooth");
      __result.set("bluetooth", bluetooth);
    } else {
      __result.set("bluetooth", null);
    }
    if (arguments.containsKey("wireless")) {
      String wireless = (String) arguments.get("wireless");
      __result.set("wireless", wireless);
    } else {
      __result.set("wireless", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SessionFragmentArgs that = (SessionFragmentArgs) object;
    // Presence counts: an instance lacking the bluetooth key is unequal to one holding bluetooth =
    // null, though getBluetooth returns null for both.
    if (arguments.containsKey("bluetooth") != that.arguments.containsKey("bluetooth")) {
      return false;
    }
    if (getBluetooth() != null ? !getBluetooth().equals(that.getBluetooth()) : that.getBluetooth() != null) {
      return false;
    }
    if (arguments.containsKey("wireless") != that.arguments.containsKey("wireless")) {
      return false;
    }
    if (getWireless() != null ? !getWireless().equals(that.getWireless()) : that.getWireless() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null this gives 31 * (31 + 0) + 0 = 961, the same hash for every instance
    // whose two getters return null.
    result = 31 * result + (getBluetooth() != null ? getBluetooth().hashCode() : 0);
    result = 31 * result + (getWireless() != null ? getWireless().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SessionFragmentArgs{"
        + "bluetooth=" + getBluetooth()
        + ", wireless=" + getWireless()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SessionFragmentArgs original) {
    // Entries are copied, so setters on this builder do not reach the original instance's map.
    this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public SessionFragmentArgs build() {
      // The private constructor copies this map, so the builder can keep changing and build again
      // without altering earlier results.
      SessionFragmentArgs result = new SessionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBluetooth(@Nullable String bluetooth) {
      this.arguments.put("bluetooth", bluetooth);
      return this;
    }

    @NonNull
    public Builder setWireless(@Nullable String wireless) {
      this.arguments.put("wireless", wireless);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBluetooth() {
      return (String) arguments.get("bluetooth");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getWireless() {
      return (String) arguments.get("wireless");
    }
  }
}
