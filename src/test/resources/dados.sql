-- Sample data: a group chain four levels deep and three products, ids 1 to 3 on a new database.
INSERT INTO grupo_produto (descricao, id_grupo_pai) VALUES
	('Alimentos', NULL), ('Cereais e leguminosas', 1), ('Grãos', 2), ('Grãos cozidos', 3);

INSERT INTO insumo (descricao, porcao, fator_conversao_quilo, id_unidade_medida, id_grupo_produto) VALUES
	('Arroz branco', 100, 1, 1, 4), ('Feijão carioca', 100, 1, 1, 4), ('Óleo de soja', 100, 0.9, 1, 3);

INSERT INTO produto (id_produto, custo_unitario_medio, fator_correcao) VALUES
	(1, 5.00, 1.0), (2, 8.00, 1.1), (3, 9.50, 1.0);

INSERT INTO produto_nutriente (id_produto, nutriente, quantidade) VALUES
	(1, 'CARBOIDRATO', 78), (1, 'PROTEINA', 7), (1, 'LIPIDIO', 1),
	(2, 'CARBOIDRATO', 60), (2, 'PROTEINA', 20), (2, 'LIPIDIO', 1.5),
	(3, 'LIPIDIO', 100);
