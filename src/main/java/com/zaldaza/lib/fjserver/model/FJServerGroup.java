/*
 * Holds one server group's name and the user's roles in it, parsed from a Group element with Role
 * children, and answers capability checks from those roles.
 */
package com.zaldaza.lib.fjserver.model;

import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FJServerGroup implements TextPresentable {
  private String name;
  private List<FJServerRole> userRoles = new ArrayList<FJServerRole>();

  public FJServerGroup(SElement group) {
    name = group.getString("name");

    List<SElement> roles = group.getChildren("Role");

    // Role names that fromString does not recognise, or that are empty, are dropped. A group can
    // therefore end up with no roles, and then every check is false.
    for (SElement role : roles) {
      FJServerRole fjRole = FJServerRole.fromString(role.getString("name"));
      if (fjRole != null) {
        userRoles.add(fjRole);
      }
    }
  }

  public String getName() {
    return name;
  }

  @Override
  public String getPresentationString() {
    return getName();
  }

  public List<FJServerRole> getUserRoles() {
    return Collections.unmodifiableList(userRoles);
  }

  /**
   * ADMIN grants every capability, and any known role allows browsing. For example, roles runner
   * and guest keep only RUN, which gives browse and run but not upload or admin.
   */
  public boolean userCanBrowse() {
    return userRoles.contains(FJServerRole.ADMIN)
      || userRoles.contains(FJServerRole.BROWSE)
      || userRoles.contains(FJServerRole.UPLOAD)
      || userRoles.contains(FJServerRole.RUN);
  }

  public boolean userCanRun() {
    return userRoles.contains(FJServerRole.ADMIN)
      || userRoles.contains(FJServerRole.RUN);
  }

  public boolean userCanUpload() {
    return userRoles.contains(FJServerRole.ADMIN)
      || userRoles.contains(FJServerRole.UPLOAD);
  }

  public boolean userCanAdmin() {
    return userRoles.contains(FJServerRole.ADMIN);
  }

  /**
   * A null element gives an empty list, so callers need no null check.
   */
  public static List<FJServerGroup> extractGroupList(SElement groups) {
    if (groups == null) {
      return new ArrayList<FJServerGroup>(0);
    }
    List<SElement> groupElements = groups.getChildren("Group");
    List<FJServerGroup> ret = new ArrayList<FJServerGroup>(groupElements.size());
    for (SElement group : groupElements) {
      ret.add(new FJServerGroup(group));
    }
    return ret;
  }

}
