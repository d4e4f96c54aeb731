package app.series;

/**
 * Point with a value, an integer weight and their product; product is recomputed only by
 * setWeight, so value must be set before setWeight.
 */
public final class DataPoint {
    public double product;
    public double value;
    public int weight;

    public DataPoint() {
        double zero = 0.0d;
        this.value = zero;
        this.weight = 0;
        this.product = zero;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
        double value = this.value;
        double weightValue = weight;
        // Example: value 2.5 with weight 4 gives product 10.0.
        this.product = value * weightValue;
    }
}
