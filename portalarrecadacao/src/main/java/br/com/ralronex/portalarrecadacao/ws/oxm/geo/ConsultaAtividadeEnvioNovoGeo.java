/*
 * Lombok data class with three String identifiers. Its generated all-args constructor carries
 * @ConstructorProperties, so tools can bind the constructor parameters by name.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(onConstructor_ = { @ConstructorProperties({"atividadeId", "cadastroImobiliario", "codigoLogradouro" }) })
public class ConsultaAtividadeEnvioNovoGeo
{

    private String atividadeId;
    private String cadastroImobiliario;
    private String codigoLogradouro;
}
