/*
 * Picture-upload data type that declares no fields or methods.
 */
package com.lanlatra.ezlabel.dto.template;

public class UploadPicData {
}
