package com.brasaren.gameapp.model;

/**
 * Application form held by the apply page.
 */
public class SubmitApplyModel {
}
