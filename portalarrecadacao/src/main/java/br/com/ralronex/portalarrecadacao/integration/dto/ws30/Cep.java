/*
 * Holds a postal code of up to 8 characters and its detail lines; the list starts out empty, not
 * null.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.ws30;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class Cep {

    @Size(max = 8)
    private String co_cep;

    private List<DetalhamentoCep> detalhamento_cep = new ArrayList<>();
}
