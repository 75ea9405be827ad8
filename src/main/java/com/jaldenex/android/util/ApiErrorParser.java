/*
 * Turns a failed response body into JSON:API Error objects using a new Jackson ObjectMapper for
 * each call. If parsing throws IOException, the stack trace is printed and an empty list comes
 * back instead.
 */
package com.jaldenex.android.util;

import com.github.jasminb.jsonapi.ErrorUtils;
import com.github.jasminb.jsonapi.models.errors.Error;
import com.github.jasminb.jsonapi.models.errors.Errors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApiErrorParser {

  public static List<Error> parseErrors(okhttp3.ResponseBody response) {
    List<Error> parsedErrors = new ArrayList<>();
    try {
      Errors errorsCollection = ErrorUtils.parseErrorResponse(new com.fasterxml.jackson.databind.ObjectMapper(), response, Errors.class);
      parsedErrors = errorsCollection.getErrors();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return parsedErrors;
  }
}
