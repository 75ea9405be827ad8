/*
 * Maps the "services" resource type to a class that adds nothing to BaseWithNameClass.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("services")
public class Service extends BaseWithNameClass {

    public Service() {
    }

}
