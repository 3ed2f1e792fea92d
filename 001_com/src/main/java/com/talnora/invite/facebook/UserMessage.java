/*
 * Holds user profile fields as a plain mutable bean, with public fields, matching getters and
 * setters that do no checking, and a toString that prints every field.
 */
package com.talnora.invite.facebook;

import android.net.Uri;

public class UserMessage
{
  public String FBUserName;
  public String FBuid;
  public String gender;//性别
  public String loginType;//登录方式
  public Uri FBiconUri;

  public String getLoginType() {
    return loginType;
  }

  public void setLoginType(String loginType) {
    this.loginType = loginType;
  }

  public String getFBUserName()
  {
    return this.FBUserName;
  }

  public void setFBUserName(String FBUserName)
  {
    this.FBUserName = FBUserName;
  }

  public String getFBuid()
  {
    return this.FBuid;
  }

  public void setFBuid(String FBuid)
  {
    this.FBuid = FBuid;
  }

  public Uri getFBiconUri()
  {
    return this.FBiconUri;
  }

  public void setFBiconUri(Uri FBiconUri)
  {
    this.FBiconUri = FBiconUri;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  /**
   * Prints loginType first, not in declaration order; null fields appear as "null", and FBiconUri
   * uses the Uri's own string form.
   */
  @Override
  public String toString() {
    return "UserMessage [loginType=" + loginType + ", FBUserName=" + FBUserName + ", FBuid=" + FBuid + ", gender=" + gender + ", FBiconUri=" + FBiconUri + "]";
  }
}
