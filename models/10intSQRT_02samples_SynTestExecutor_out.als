open imp

-- Integer square root of InLoc1 into OutLoc, from 2 samples; Square is a helper variable.
one sig InLoc1, Square, OutLoc extends IntVar {}
one sig Synt { root: Cmd }
fact { program[Synt.root] }

/*Run1
-- The sketch: while (Square ? InLoc1) { OutLoc = OutLoc ? c1; Square = OutLoc ? OutLoc } OutLoc = OutLoc ? c2
fact sketch {
	some s, b: SComp, w: While, a1, a2, a3: AssignE {
		Synt.root = s and s.cur = w and s.next = a3 and w.body = b and b.cur = a1 and b.next = a2
		w.guard.left = Square and w.guard.right = InLoc1
		a1.lhs = OutLoc and a1.rhs.left = OutLoc and a2.lhs = Square and a2.rhs.left + a2.rhs.right = OutLoc
		a3.lhs = OutLoc and a3.rhs.left = OutLoc and a1.rhs.right + a3.rhs.right in Int
	}
}
fact samples {
	sample[Synt.root, InLoc1 -> 0 + Square -> 0 + OutLoc -> 0, OutLoc -> 0]
	sample[Synt.root, InLoc1 -> 3 + Square -> 0 + OutLoc -> 0, OutLoc -> 1]
}
run {} for 6 but 4 Int, 18 Exec, 3 AExp, 1 BExp
//*/
