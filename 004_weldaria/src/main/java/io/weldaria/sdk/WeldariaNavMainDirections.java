/*
 * Supplies navigation directions for two global actions, one to the install-permission screen and
 * one to the install screen, each carrying only an action id and no arguments.
 */
package io.weldaria.sdk;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class WeldariaNavMainDirections {
  private WeldariaNavMainDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalToInstallPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_to_InstallPermissionFragment);
  }

  @NonNull
  public static NavDirections actionGlobalToWeldariaInstallFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_to_WeldariaInstallFragment);
  }
}
