/*
 * Holds one answer in a message: a question sequence number and its response text, mapped to XML
 * straight from the fields.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.sdco;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class Item {

  private String nu_seq_pergunta;
  private String ds_resposta;

}
