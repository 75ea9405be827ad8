/*
 * Declares the "languages" JSON:API type; Product links one through its language relationship.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("languages")
public class Language extends BaseWithNameClass {}
