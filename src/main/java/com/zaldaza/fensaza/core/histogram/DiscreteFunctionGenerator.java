package com.zaldaza.fensaza.core.histogram;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * A class for testing. Can generate discrete functions based on
 * gaussian functions.
 */
public class DiscreteFunctionGenerator {

    int nBins = 100;

    public DiscreteFunctionGenerator() {

    }

    public DiscreteFunctionGenerator(int nBins) {
        this.nBins = nBins;
    }

    public double[] makeFunction(int nFunctions, double[] amps, double[] means,
                                 double[] sigmas) {
        // Check that all array inputs are the same length
        if (nFunctions == amps.length && nFunctions == means.length
                && nFunctions == sigmas.length) {

            double[] f = this.zeros(nBins);

            // Summed curve of nFunctions Gaussians, each amp*exp(-((x-mean)/sigma)^2); mismatched
            // array lengths give an empty array.
            for (int i = 0; i < nBins; i++) {
                for (int k = 0; k < nFunctions; k++) {
                    f[i] += getGaussVal(i, amps[k], means[k], sigmas[k]);
                }

            }

            return f;

        } else {
            return new double[0];
        }
    }

    public void addNoise(double noiseAmp, double[] f) {
        double noise;
        for (int i = 0; i < f.length; i++) {
            // Each value moves by a uniform amount in [-noiseAmp/2, noiseAmp/2).
            noise = (Math.random() - 0.5) * noiseAmp;
            // Generate a random number between -noiseAmp/2 and +noiseAmp/2
            f[i] += noise;
        }
    }

    private double getGaussVal(double x, double amp, double mean, double sigma) {
        double z = (x - mean) / sigma;
        return amp * Math.exp(-z * z);
    }

    private double[] zeros(int n) {
        double[] zeroes = new double[n];

        Arrays.fill(zeroes, 0.0);

        return zeroes;
    }

    /**
     * Writes the function to a test file as "index, value" lines.
     */
    public static void makeFileForGrapher(String savename, double[] function) throws IOException {
        String data = "";
        for (int i = 0; i < function.length; i++) {
            data += i + ", " + function[i] + "\n";
        }
        writeFile(savename, data);
    }

    /**
     * Opens a file and appends a string to it.
     *
     * @param file The path of the file you want to save.
     * @param data The string of data to save
     */
    private static void writeFile(String file, String data) throws IOException {
        // Opened in append mode, so repeated calls with the same name add to the file.
        BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
        try {
            writer.write(data);
        } finally {
            writer.close();
        }
    }
}
