/*
 * Starts the program: with "remover" as the first argument it opens the removal screen through
 * RemoverFilme, otherwise the editing screen through EditarFilmes, handing each the whole args
 * array.
 */
package com.mycompany.projeto.poo;

import com.mycompany.projeto.poo.filmes.EditarFilmes;
import com.mycompany.projeto.poo.filmes.RemoverFilme;

/*
	Abre a tela de edição de filmes, ou a tela de remoção
	quando o primeiro argumento é "remover".
 */
public class ProjetoPoo {

    public static void main(final String[] args) {

	// A instância que abre a tela nunca é mostrada. Descartá-la deixa o programa
	// terminar quando a tela aberta é fechada com Sair.
	if (args.length > 0 && "remover".equals(args[0])) {
	    final RemoverFilme remover = new RemoverFilme();
	    // args goes on unchanged, flag included.
	    remover.removerfilme(args);
	    remover.dispose();
	} else {
	    final EditarFilmes editar = new EditarFilmes();
	    editar.editarfilmes(args);
	    editar.dispose();
	}
    }
}
