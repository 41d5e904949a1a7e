// Stand-in for the dots indicator library: makes a dots decoration.
package indicator.dots.decoration.factory;

import indicator.dots.decoration.core.DotsIndicatorDecoration;

public class DotsIndicatorFactory {

    public static DotsIndicatorDecoration create() {
        return new DotsIndicatorDecoration();
    }
}
