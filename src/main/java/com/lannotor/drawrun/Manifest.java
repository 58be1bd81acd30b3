/*
 * Holds the app's custom permission name as a string constant.
 */
package com.lannotor.drawrun;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.lannotor.drawrun.permission.C2D_MESSAGE";
  }
}
