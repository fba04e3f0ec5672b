package com.brasaren.gameapp.model;

/**
 * A package being installed, kept by the application under its package name.
 */
public class InstallApkRecord {
}
