/*
 * Holds a count per game day as three bean fields: gameBeginDay and num as ints, and gameBeginDate
 * as a string even though the sample value is numeric. It has no Parcel support.
 */
package com.syritix.guess.sdk.model;

public class LeagueMatchCountInfo {

  /**
   * gameBeginDay : 4
   * num : 4
   * gameBeginDate : 1469980800000
   */

  private int gameBeginDay;
  private int num;
  private String gameBeginDate;

  public int getGameBeginDay() {
    return gameBeginDay;
  }

  public void setGameBeginDay(int gameBeginDay) {
    this.gameBeginDay = gameBeginDay;
  }

  public int getNum() {
    return num;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public String getGameBeginDate() {
    return gameBeginDate;
  }

  public void setGameBeginDate(String gameBeginDate) {
    this.gameBeginDate = gameBeginDate;
  }

}
