/*
 * Callback contract that hands an implementer an image file path as a String.
 */
package com.altanor.carelink.interfaces;

public interface IGetCompressImage {
    void getCompressImage(String imagePath);
}
