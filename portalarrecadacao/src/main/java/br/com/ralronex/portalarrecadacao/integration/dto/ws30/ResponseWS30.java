package br.com.ralronex.portalarrecadacao.integration.dto.ws30;

import java.util.ArrayList;
import java.util.List;

/**
 * WS30 answer: the addresses found, under "endereco". Starts with an empty list.
 */
public class ResponseWS30 {

    private List<Endereco> endereco = new ArrayList<>();

    public List<Endereco> getEndereco() {
        return endereco;
    }
}
