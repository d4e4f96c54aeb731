/*
 * Parses a line of space-separated numbers, with an optional tab and space-separated weights, into
 * DataPoint objects, and formats them back. getDecimals scans every value for the largest decimal
 * count and caches it in decimals, while formatValue sizes each value's decimals on its own.
 * toString writes the same value-tab-weights layout that the constructor reads.
 */
package app.series;

import auth.AuthHelper;

public final class SeriesData {
    /**
     * -1 means getDecimals has not run yet; the cached count is not reset if points is later
     * replaced.
     */
    public int decimals = -1;
    public DataPoint[] points;

    public final int getDecimals() {
        int result;
        int cached = this.decimals;
        if (cached >= 0) {
            return cached;
        }
        int maxDecimals = 0;
        for (int index = 0; index < size(); index++) {
            int countDecimals = AuthHelper.countDecimals(getPoint(index).value);
            if (maxDecimals < countDecimals) {
                maxDecimals = countDecimals;
            }
        }
        // When the largest count is 1 it is widened to 2; 0 and counts of 2 or more are kept.
        if (maxDecimals == 1) {
            result = 2;
        } else {
            result = maxDecimals;
        }
        this.decimals = result;
        return result;
    }

    public final DataPoint getPoint(int index) {
        // Indexes at or past the end give null, while negative indexes are not checked here and go
        // straight to the array access.
        if (index >= size()) {
            return null;
        }
        return this.points[index];
    }

    public final String formatValue(int index) {
        // index must be below size(), since a null point from getPoint makes reading value throw
        // NullPointerException.
        double value = getPoint(index).value;
        int countDecimals = AuthHelper.countDecimals(value);
        if (countDecimals == 1) {
            countDecimals = 2;
        }
        // "%,.Nf" adds grouping separators in the default locale, so 1234.5 with N of 2 gives
        // "1,234.50" in an English locale.
        return String.format("%,." + countDecimals + "f", value);
    }

    public final int size() {
        DataPoint[] dataPoints = this.points;
        if (dataPoints == null) {
            return 0;
        }
        return dataPoints.length;
    }

    // Input: space-separated values, optionally a tab and space-separated weights.
    public SeriesData(String text) {
        String[] weights;
        // Only the first two tab-separated columns are read; any further ones are ignored.
        String[] columns = text.split("\t");
        String[][] rows = new String[3][];
        // Each single space starts a token, so a doubled space yields an empty token for
        // parseDouble.
        rows[0] = columns[0].split(" ");
        rows[1] = new String[rows[0].length];
        rows[2] = new String[1];
        DataPoint[] dataPoints = new DataPoint[rows[0].length];
        for (int index = 0; index < dataPoints.length; index++) {
            DataPoint dataPoint = new DataPoint();
            dataPoints[index] = dataPoint;
            double value = dataPoint.value = AuthHelper.parseDouble(rows[0][index]);
            double weight = dataPoint.weight;
            // The weight is still 0 here, so product starts at 0 until setWeight runs below.
            dataPoint.product = value * weight;
        }
        // Weights are read whenever there is a second column. A lone weight, as in "1 2\t5", goes
        // to the first point.
        if (columns.length >= 2) {
            weights = columns[1].split(" ");
        } else {
            weights = new String[0];
        }
        // Weights beyond the number of values are ignored, and missing or empty ones become 0; "1
        // 2 3\t4  5" gives weights 4, 0 and 5.
        for (int index = 0; index < rows[0].length; index++) {
            if (index < weights.length && weights[index].length() > 0) {
                dataPoints[index].setWeight(AuthHelper.parseInt(weights[index]));
            } else {
                dataPoints[index].setWeight(0);
            }
        }
        this.points = dataPoints;
    }

    @Override
    public final String toString() {
        StringBuilder values = new StringBuilder();
        StringBuilder weights = new StringBuilder();
        for (int index = 0; index < size(); index++) {
            // Values use Double's default rendering, so 2 is written as "2.0".
            values.append(getPoint(index).value + " ");
            weights.append(getPoint(index).weight + " ");
        }
        return values.toString().trim() + "\t" + weights.toString().trim();
    }
}
