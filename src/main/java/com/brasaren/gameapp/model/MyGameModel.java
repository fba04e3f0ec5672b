/*
 * A mutable record for one game entry: names, package, icon bytes, used time, rates, flags and a
 * few server-side fields. Most fields are public and also have getters and setters, so callers may
 * read or write either way and reach the same field. Several flags have two accessor pairs, such
 * as isChoosed()/getIsChoosed() and isDownload()/getIsDownload(), and both pairs act on one field.
 */
package com.brasaren.gameapp.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.Arrays;

public class MyGameModel {
    public String gameName;
    public String packageName;
    /**
     * PNG-encoded bytes when set by the constructor. setIcon and getIcon pass this same array
     * reference, so a change a caller makes to the array shows up here.
     */
    public byte[] icon;
    public long usedTime;
    /**
     * Private, unlike the other fields, so it can be reached only through getIsDel/setIsDel. It is
     * 0 until set.
     */
    private int isDel;
    public boolean isChoosed;

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    /**
     * The Drawable is encoded to PNG bytes at once through ConvertUtils.drawable2Bytes, and only
     * the bytes are kept. The rate fields, id, gameId and the other flags keep their defaults
     * until their setters are called.
     */
    public MyGameModel(String gameName, long usedTime, Drawable icon, String packageName, boolean isChoosed) {
        this.gameName = gameName;
        this.usedTime = usedTime;
        this.icon = ConvertUtils.drawable2Bytes(icon, Bitmap.CompressFormat.PNG);
        this.packageName = packageName;
        this.isChoosed = isChoosed;
    }


    /**
     * Same field as getIsChoosed.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * 是否已下载
     */
    public boolean isDownload = false;

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    /**
     * Same field as getIsDefault.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * 游戏推荐logo
     */
    public String pictureUrl;

    public boolean isDefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public boolean getIsChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public float getNormalRate() {
        return normalRate;
    }

    /**
     * This int overload widens to the float field. For example, setNormalRate(3) stores 3.0f, and
     * getNormalRate returns 3.0.
     */
    public void setNormalRate(int normalRate) {
        this.normalRate = normalRate;
    }

    public float getPlatformRate() {
        return platformRate;
    }

    /**
     * This int overload also widens: setPlatformRate(2) stores 2.0f. The float overload below
     * writes the same field.
     */
    public void setPlatformRate(int platformRate) {
        this.platformRate = platformRate;
    }

    public float getVipRate() {
        return vipRate;
    }

    public void setVipRate(float vipRate) {
        this.vipRate = vipRate;
    }

    public long id;
    public String updateTime;
    public int gameId;
    public float normalRate;
    public float platformRate;
    public float vipRate;

    @Override
    public String toString() {
        // Arrays.toString prints every icon byte, so the output grows with the icon size. isDel,
        // isDownload, isDefault, pictureUrl, total, myPackageName, isPlatform and publicity are
        // not included.
        return "MyGameModel{" +
                "id=" + id +
                ", gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", icon=" + Arrays.toString(icon) +
                ", usedTime=" + usedTime +
                ", isChoosed=" + isChoosed +
                ", updateTime='" + updateTime + '\'' +
                ", normalRate=" + normalRate +
                ", platformRate=" + platformRate +
                ", vipRate=" + vipRate +
                '}';
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int total;

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getMyPackageName() {
        return myPackageName;
    }

    public void setMyPackageName(String myPackageName) {
        this.myPackageName = myPackageName;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public String myPackageName;
    /**
     * Explicitly 0 at construction, the same as the int default.
     */
    public int isPlatform = 0;

    public void setNormalRate(float normalRate) {
        this.normalRate = normalRate;
    }

    public void setPlatformRate(float platformRate) {
        this.platformRate = platformRate;
    }

    public String publicity;

    public String getPublicity() {
        return publicity;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }
}
