package com.zaldaza.lib.numeric;

public class Statistics
{
    private final static boolean debugging = false;
    
    public Statistics()
    {
    }
    
    /**
     * Immutable holder for one regression fit; values are fixed at construction.
     */
    public class LinearLeastSquaresResult
    {
        double slope = 0d;
        double intercept = 0d;
        double corrCoeff = 0d;

        protected LinearLeastSquaresResult(double slope, double intercept, double correlationCoefficient)
        {
            this.slope = slope;
            this.intercept = intercept;
            this.corrCoeff = correlationCoefficient;
        }

        /**
         * Returns the correlation coefficient of the regression.
         *
         * @return The Pearson correlation coefficient of X and Y, between -1.0 and 1.0.
         */
        public double getCorrCoeff()
        {
            return corrCoeff;
        }

        /**
         * Returns the y-intercept of the regression line.
         *
         * @return The y-intercept for the linear regression trendline
         */
        public double getIntercept()
        {
            return intercept;
        }

        /**
         * Returns the slope of the regression line.
         *
         * @return The slope for the linear regression trendline.
         */
        public double getSlope()
        {
            return slope;
        }
    }
    
    /**
     * Returns the slope and Y-intercept of the line of regression of Y on X.
     * Goes through the first num x-y pairs one by one.
     *
     * @return An object with the computed values.
     * If data can not be computed the values are NaN or infinite.
     */
    public LinearLeastSquaresResult linearLeastSquares(int num, double[] x, double[] y)
    {
        // Only the first num pairs are read, so both arrays need at least num entries. If num is
        // 0, the results are NaN.
        final double zero = 0d;
        double sumxy = 0d;
        double sumx = 0d;
        double sumy = 0d;
        double sumx2 = 0d;
        double sumy2 = 0d;

        // Compute the needed sums.
        for (int i = 0; i < num; i++)
        {
            sumx += x[i];
            sumx2 += x[i] * x[i];
            sumy2 += y[i] * y[i];
            sumy += y[i];
            sumxy += x[i] * y[i];
        }
        
        // Slope:
        double b1 = (sumxy * num - sumx * sumy) / (sumx2 * num - sumx * sumx);
        
        // Y-intercept:
        double b0 = (sumy - (b1 * sumx)) / num;
        
        // Correlation Coefficient:
        double avgX = sumx/num;
        double avgY = sumy/num;
        double xDev = 0d;
        double yDev = 0d;
        
        double recipStdDevX = 0d;
        double recipStdDevY = 0d;
        double sumx2Dev = 0d;
        double sumy2Dev = 0d;
        double sumxyDev = 0d;
        
        // Compute the needed sums.
        for (int i = 0; i < num; i++)
        {
            xDev = (x[i] - avgX);
            yDev = (y[i] - avgY);
            
            sumx2Dev += (xDev * xDev);
            sumy2Dev += (yDev * yDev);
            sumxyDev += (xDev * yDev);
        }
        
        // Covariance
        double covXY = sumxyDev/num;
        
        // Standard deviations:
        double stdDevX = Math.sqrt(sumx2Dev/num);
        double stdDevY = Math.sqrt(sumy2Dev/num);
        
        // Correlation coefficient:
        double corrCoeff = covXY/(stdDevX * stdDevY);
        
        if (debugging)
        {
            System.out.println("corrCoeff = "+corrCoeff);
        }
        
        return new LinearLeastSquaresResult(b1, b0, corrCoeff );
    }
}
