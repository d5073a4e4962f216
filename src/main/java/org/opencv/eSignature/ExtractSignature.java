/*
 * Takes an image Mat and returns without processing it.
 */
package org.opencv.eSignature;

import org.opencv.core.Mat;

public class ExtractSignature {
    public void extractSignature(Mat image){
    }
}
