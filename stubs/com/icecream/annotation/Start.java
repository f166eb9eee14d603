// Stands in for the icecream framework.
package com.icecream.annotation;

public @interface Start {
    int level();
}
