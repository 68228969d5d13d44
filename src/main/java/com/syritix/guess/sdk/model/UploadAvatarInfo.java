package com.syritix.guess.sdk.model;

/**
 * The avatar upload reply. It carries the gift for the upload task like any AssignmentInfo.
 */
public class UploadAvatarInfo extends AssignmentInfo {
}
