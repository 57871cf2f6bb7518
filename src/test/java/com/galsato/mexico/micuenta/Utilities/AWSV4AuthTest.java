/*
 * Checks AWSV4Auth against two Signature Version 4 vectors by fixing the key, region, service,
 * host header and signing time. The two expected strings are the headers' values in the order the
 * test requires: x-amz-date, then Authorization.
 */
package com.galsato.mexico.micuenta.Utilities;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AWSV4AuthTest {

    /** Vectores "get-vanilla" y "get-vanilla-query-order-key-case" de la suite de pruebas de Signature Version 4. */
    @Test
    public void firmaComoLosVectoresDeLaEspecificacion() {
        assertArrayEquals(new String[]{"20150830T123600Z", "AWS4-HMAC-SHA256 Credential=AKIDEXAMPLE/20150830/us-east-1/service/aws4_request, "
                        + "SignedHeaders=host;x-amz-date, Signature=5fa00fa31553b73ebf1942676e86291e8372ff2a2260956d9b8aae1d763fbf31"},
                firmar(new TreeMap<>()));
        TreeMap<String, String> consulta = new TreeMap<>();
        // The keys are put in reverse order, and TreeMap sorts them, so Param1 precedes Param2 as
        // the vector's canonical query expects.
        consulta.put("Param2", "value2");
        consulta.put("Param1", "value1");
        assertArrayEquals(new String[]{"20150830T123600Z", "AWS4-HMAC-SHA256 Credential=AKIDEXAMPLE/20150830/us-east-1/service/aws4_request, "
                        + "SignedHeaders=host;x-amz-date, Signature=b97d918cfa904a5beff61c982a1b6f458b799221646efd99d3219ec94cdf2500"},
                firmar(consulta));
    }

    private static String[] firmar(TreeMap<String, String> consulta) {
        TreeMap<String, String> encabezados = new TreeMap<>();
        encabezados.put("host", "example.amazonaws.com");
        AWSV4Auth.Builder builder = new AWSV4Auth.Builder("AKIDEXAMPLE", "wJalrXUtnFEMI/K7MDENG+bPxRfiCYEXAMPLEKEY")
                .regionName("us-east-1").serviceName("service").httpMethodName("GET").canonicalURI(null)
                .queryParametes(consulta).awsHeaders(encabezados).payload(null);
        // The epoch milliseconds whose UTC form is the x-amz-date expected above; without this the
        // signature would depend on the clock.
        builder.fechaFirma = new Date(1440938160000L);
        return builder.build().getHeaders().values().toArray(new String[0]);
    }
}
