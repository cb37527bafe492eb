/*
 * Carries two optional string arguments, bluetooth and wireless, for a navigation destination and
 * converts them between a Bundle, a SavedStateHandle and a value object. Both fromBundle and
 * fromSavedStateHandle read each key into one private map and store null when a key is absent. The
 * getters, toBundle, toSavedStateHandle, equals and hashCode all read back from that map. The
 * nested Builder keeps its own map, and the private constructor copies it, so reusing a builder
 * does not change objects already built.
 */
package io.weldaria.sdk.connect.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConnectingFragmentArgs implements NavArgs {
  /**
   * Keyed by "bluetooth" and "wireless"; every value the shown code stores is a String or null,
   * which is why the getters can cast without a check.
   */
  private final HashMap arguments = new HashMap();

  private ConnectingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConnectingFragmentArgs(HashMap argumentsMap) {
    // putAll copies the builder's entries into this object's own map, so later setter calls on the
    // same Builder leave this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConnectingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConnectingFragmentArgs __result = new ConnectingFragmentArgs();
    // Sets the loader the bundle uses if it must unparcel its contents before containsKey and
    // getString can read them.
    bundle.setClassLoader(ConnectingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bluetooth")) {
      String bluetooth;
      bluetooth = bundle.getString("bluetooth");
      __result.arguments.put("bluetooth", bluetooth);
    } else {
      // An absent key is stored as an explicit null, so the map ends up holding both keys, and
      // getBluetooth cannot tell an absent key from a passed null.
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
  public static ConnectingFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ConnectingFragmentArgs __result = new ConnectingFragmentArgs();
    if (savedStateHandle.contains("bluetooth")) {
      String bluetooth;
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
      // Reached only for an instance from a Builder whose setBluetooth was never called; the key
      // is still written, as null.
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
    ConnectingFragmentArgs that = (ConnectingFragmentArgs) object;
    // Key presence is compared as well as value, so Builder().build() with no setters is unequal
    // to fromBundle(new Bundle()), even though all getters return null in both.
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
    // Example: bluetooth "a" (hash 97) and wireless null give 31 * (31 + 97) + 0 = 3968; key
    // presence is not hashed.
    result = 31 * result + (getBluetooth() != null ? getBluetooth().hashCode() : 0);
    result = 31 * result + (getWireless() != null ? getWireless().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConnectingFragmentArgs{"
        + "bluetooth=" + getBluetooth()
        + ", wireless=" + getWireless()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConnectingFragmentArgs original) {
    // Copies the original's entries, including stored nulls, so setters on this builder never
    // reach the original's map.
    this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public ConnectingFragmentArgs build() {
      ConnectingFragmentArgs result = new ConnectingFragmentArgs(arguments);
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
