/*
 * Holds one required string argument, errorMsg, for a navigation destination and converts it
 * between a Bundle, a SavedStateHandle and a value object. Every way of creating an instance
 * either stores a non-null errorMsg or throws IllegalArgumentException. The two from methods
 * reject a missing or null entry, and the Builder demands the value in its constructor and its
 * setter. Getters, conversions, equals and hashCode then read that single map entry.
 */
package io.weldaria.sdk.connect.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ErrorFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ErrorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ErrorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ErrorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ErrorFragmentArgs __result = new ErrorFragmentArgs();
    bundle.setClassLoader(ErrorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("errorMsg")) {
      String errorMsg;
      errorMsg = bundle.getString("errorMsg");
      // getString returns null both for a stored null and for a value of another type, so both
      // cases are rejected here.
      if (errorMsg == null) {
        throw new IllegalArgumentException("Argument \"errorMsg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("errorMsg", errorMsg);
    } else {
      // The argument has no default, so a bundle without the key is an error rather than a stored
      // null.
      throw new IllegalArgumentException("Required argument \"errorMsg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ErrorFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ErrorFragmentArgs __result = new ErrorFragmentArgs();
    if (savedStateHandle.contains("errorMsg")) {
      String errorMsg;
      errorMsg = savedStateHandle.get("errorMsg");
      if (errorMsg == null) {
        throw new IllegalArgumentException("Argument \"errorMsg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("errorMsg", errorMsg);
    } else {
      throw new IllegalArgumentException("Required argument \"errorMsg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getErrorMsg() {
    return (String) arguments.get("errorMsg");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each creation path stores the key or throws, so for instances made by the shown code this
    // check passes and errorMsg is always written.
    if (arguments.containsKey("errorMsg")) {
      String errorMsg = (String) arguments.get("errorMsg");
      __result.putString("errorMsg", errorMsg);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("errorMsg")) {
      String errorMsg = (String) arguments.get("errorMsg");
      __result.set("errorMsg", errorMsg);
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
    ErrorFragmentArgs that = (ErrorFragmentArgs) object;
    if (arguments.containsKey("errorMsg") != that.arguments.containsKey("errorMsg")) {
      return false;
    }
    if (getErrorMsg() != null ? !getErrorMsg().equals(that.getErrorMsg()) : that.getErrorMsg() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Because errorMsg is always present, the null branch is not taken; for example, errorMsg "a"
    // (hash 97) gives 31 * 1 + 97 = 128.
    result = 31 * result + (getErrorMsg() != null ? getErrorMsg().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ErrorFragmentArgs{"
        + "errorMsg=" + getErrorMsg()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ErrorFragmentArgs original) {
    // Starts from an existing instance's valid errorMsg, so build() can be called without
    // setErrorMsg.
    this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String errorMsg) {
      // The @NonNull annotation is not enforced at runtime, so this check is what keeps a null out
      // of the map.
      if (errorMsg == null) {
        throw new IllegalArgumentException("Argument \"errorMsg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("errorMsg", errorMsg);
    }

    @NonNull
    public ErrorFragmentArgs build() {
      // The private constructor copies the map, so later setErrorMsg calls on this builder do not
      // alter the returned instance.
      ErrorFragmentArgs result = new ErrorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setErrorMsg(@NonNull String errorMsg) {
      if (errorMsg == null) {
        throw new IllegalArgumentException("Argument \"errorMsg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("errorMsg", errorMsg);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getErrorMsg() {
      return (String) arguments.get("errorMsg");
    }
  }
}
